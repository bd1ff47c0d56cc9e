/*
 * Lists every event the app can report, pairing each constant's Java identifier with a separate
 * event string held in the name field. The two names are used on different paths: JSON goes
 * through toJson and fromJson, which work from the identifier, while getName and toString return
 * the event string. Event.log builds a new Analytics object around a constant and calls capture on
 * it, once per call. A static list shared by all constants is emptied by clearPerSessionEvents.
 */
package com.lorvarex.globals.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.lorvarex.analytics.Analytics;
import com.lorvarex.util.StringUtil;

import java.util.ArrayList;

/**
 * Declaration order fixes each constant's ordinal and the order of values(), which fromJson walks
 * from the top; inserting a constant in the middle shifts every later ordinal, which matters to
 * anything that stores ordinal() or relies on compareTo or EnumMap order.
 */
public enum Event {
    /**
     * fromJson returns this constant for a null argument or for any text that matches no
     * identifier, so an unrecognised JSON value becomes Unknown rather than failing. Being first,
     * it has ordinal 0.
     */
    Unknown("UNKNOWN"),
    ErrorCreateUserFailed("ERROR_CREATE_USER_FAILED"),
    /**
     * The event string adds POST_CREATE, which is not in the identifier; search by the string, not
     * the identifier, when matching reported events.
     */
    ErrorUserLoginFailed("ERROR_POST_CREATE_USER_LOGIN_FAILED"),
    ErrorCouchDataEmpty("ERROR_COUCH_USER_DATA_EMPTY"),
    ErrorMissingESIMed("ERROR_MISSING_ESI_MED"),
    ErrorFindingViewInReminderPager("ERROR_FINDING_VIEW_IN_REMINDER_PAGER"),
    /**
     * Error-style and status events share this opening block with no common prefix in their
     * strings, so they cannot be picked out by prefix alone.
     */
    CouchTokenRefreshed("COUCH_TOKEN_REFRESHED"),
    AppBecomeActive("APP_BECOME_ACTIVE"),

    // Floating On Tap
    AddMedFABTapped("FAB_ADDMED_TAPPED"),
    AddHabitFABTapped("FAB_ADDHABIT_TAPPED"),
    /**
     * Unlike the two entries above it, this string has no FAB_ prefix, although it sits in the
     * same block.
     */
    AddCareRecipientButtonTapped("ADD_CARE_RECIPIENT_BUTTON_TAPPED"),

    // Splash Interaction
    SplashAcceptBtnTapped("SPLASH_ACCEPT_BTN_TAPPED"),
    /**
     * The three activation-code results share the SPLASH_PAGE_ACTIVATION_CODE_ prefix and differ
     * only in the last word, so success, error and skip can be grouped by that prefix.
     */
    SplashPageActivationCodeSuccess("SPLASH_PAGE_ACTIVATION_CODE_SUCCESS"),
    SplashPageActivationCodeError("SPLASH_PAGE_ACTIVATION_CODE_ERROR"),
    SplashPageActivationCodeSkip("SPLASH_PAGE_ACTIVATION_CODE_SKIP"),

    // Main Page Interaction
    HomePageViewDidAppear("HOME_PAGE_VIEW_DID_APPEAR"),

    // Home Page Cards
    LetsGetStartedCardPresented("LETS_GET_STARTED_CARD_PRESENTED"),
    LetsGetStartedCardTapped("LETS_GET_STARTED_CARD_TAPPED"),
    FeaturedCardTapped("FEATURED_CARD_TAPPED"),
    /**
     * Identifiers here start with Card, but the strings put the feature first and CARD after it,
     * for example CardRefillPresented becomes REFILL_CARD_PRESENTED.
     */
    CardRefillPresented("REFILL_CARD_PRESENTED"),
    CardUpdateMedPresented("UPDATE_MED_CARD_PRESENTED"),
    CardRefillRefillTapped("REFILL_CARD_REFILL_TAPPED"),
    CardUpdateMedTapped("UPDATE_MED_CARD_TAPPED"),
    CardRefillFinishedTapped("REFILL_CARD_FINISHED_TAPPED"),

    /**
     * The gift claim card strings all start with GIFT_CLAIM_CARD_. The deny warning has separate
     * confirm and cancel entries, so a deny that is backed out can be told apart from one that is
     * confirmed.
     */
    GiftClaimCardPresented("GIFT_CLAIM_CARD_PRESENTED"),
    GiftClaimCardRedeemTapped("GIFT_CLAIM_CARD_REDEEM_TAPPED"),
    GiftClaimCardDenyTapped("GIFT_CLAIM_CARD_DENY_TAPPED"),
    GiftClaimCardDenyWarningConfirmTapped("GIFT_CLAIM_CARD_DENY_WARNING_CONFIRM_TAPPED"),
    GiftClaimCardDenyWarningCancelTapped("GIFT_CLAIM_CARD_DENY_WARNING_CANCEL_TAPPED"),

    /**
     * These three strings keep CARD_ at the front, the reverse of the Card entries just above.
     */
    CardRateUsPresented("CARD_RATE_US_PRESENTED"),
    CardRateUsNotNowTapped("CARD_RATE_US_NOT_NOW_TAPPED"),
    CardRateUsRateUsTapped("CARD_RATE_US_RATE_US_TAPPED"),

    CardScheduleTapped("SCHEDULE_CARD_TAPPED"),
    CardPointsTapped("POINTS_CARD_TAPPED"),
    CardPointsInfoTapped("POINTS_CARD_INFO_TAPPED"),
    /**
     * The identifier says Meds but the string spells out MEDICATIONS_CARD_TAPPED_TO_, and the
     * destination comes last (LIST, MED, HABIT).
     */
    CardMedsTappedToList("MEDICATIONS_CARD_TAPPED_TO_LIST"),
    CardMedsTappedToMed("MEDICATIONS_CARD_TAPPED_TO_MED"),
    CardMedsTappedToHabit("MEDICATIONS_CARD_TAPPED_TO_HABIT"),
    /**
     * The identifier is written in a different style from its neighbours, but the string follows
     * the same MEDICATIONS_CARD_TAPPED_TO_ prefix, ending in SYMPTOM_TRACKER.
     */
    MedicationsCardTappedToSymptomTracker("MEDICATIONS_CARD_TAPPED_TO_SYMPTOM_TRACKER"),
    CardHistoryTapped("HISTORY_CARD_TAPPED"),
    CardInboxTapped("INBOX_CARD_TAPPED"),
    CardMoodTapped("MOOD_CARD_TAPPED"),

    // Invite Friends Card
    CardInvitePresented("INVITE_FRIENDS_CARD_PRESENTED"),
    CardInviteFullPresented("INVITE_FRIENDS_CARD_FULL_PRESENTED"),
    CardInviteDismissed("INVITE_FRIENDS_CARD_DISMISSED"),
    CardInviteTapped("INVITE_FRIENDS_CARD_TAPPED"),

    // Register Card
    CardRegisterPresented("REGISTER_CARD_PRESENTED"),
    CardRegisterDismissed("REGISTER_CARD_DISMISSED"),
    CardRegisterTapped("REGISTER_CARD_TAPPED"),

    // Check Out New Habit Card
    CardHabitsPromoPresented("CARD_CHECK_OUT_HABIT_PRESENTED"),
    CardCheckOutHabitTapped("CARD_CHECK_OUT_HABIT_TAPPED"),
    CardCheckOutHabitDismissed("CARD_CHECK_OUT_HABIT_DISMISSED"),


    // Refills
    CardPharmacyUpdatePresented("PHARMACY_UPDATE_CARD_PRESENTED"),
    CardPharmacyUpdateDismissed("PHARMACY_UPDATE_CARD_DISMISSED"),
    CardPharmacyUpdateUpdateTapped("PHARMACY_UPDATE_CARD_UPDATE_TAPPED"),
    /**
     * The dismiss entry for this menu is declared much later as
     * CardRefillPharmacyMedMenuDismissTapped, with a lower-case string.
     */
    CardRefillPharmacyPresented("CARD_REFILL_PHARMACY_PRESENTED"),
    CardRefillPharmacyMedCellPresented("CARD_REFILL_PHARMACY_MED_CELL_PRESENTED"),
    CardRefillPharmacyTapped("CARD_REFILL_PHARMACY_TAPPED"),
    CardRefillPharmacyMedMenuButtonTapped("CARD_REFILL_PHARMACY_MED_MENU_BUTTON_TAPPED"),
    CardRefillPharmacyMedMenuRefillTapped("CARD_REFILL_PHARMACY_MED_MENU_REFILL_TAPPED"),
    CardRefillPharmacyMedMenuArchivedTapped("CARD_REFILL_PHARMACY_MED_MENU_ARCHIVED_TAPPED"),
    /**
     * The matching dismiss entry for this menu is UpdateQuantityDismissed, declared later in the
     * Remote Feature block.
     */
    CardUpdateQuantityPresented("CARD_UPDATE_QUANTITY_PRESENTED"),
    CardUpdateQuantityMedCellPresented("CARD_UPDATE_QUANTITY_MED_CELL_PRESENTED"),
    CardUpdateQuantityMedTapped("CARD_UPDATE_QUANTITY_MED_TAPPED"),
    CardUpdateQuantityMedMenuButtonTapped("CARD_UPDATE_QUANTITY_MED_MENU_BUTTON_TAPPED"),
    CardUpdateQuantityMedMenuUpdateTapped("CARD_UPDATE_QUANTITY_MED_MENU_UPDATE_TAPPED"),
    CardUpdateQuantityMedMenuArchivedTapped("CARD_UPDATE_QUANTITY_MED_MENU_ARCHIVED_TAPPED"),
    /**
     * The pharmacy update confirm and dismiss entries form a pair with this presented entry; all
     * three share the CARD_UPDATE_PHARMACY_ prefix.
     */
    CardUpdatePharmacyPresented("CARD_UPDATE_PHARMACY_PRESENTED"),
    CardUpdatePharmacyConfirmTapped("CARD_UPDATE_PHARMACY_CONFIRM_TAPPED"),
    CardUpdatePharmacyDismissTapped("CARD_UPDATE_PHARMACY_DISMISS_TAPPED"),


    // Caregiver Promo Card
    CardCaregiverPromoPresented("CARD_CAREGIVER_PROMO_PRESENTED"),
    CardCaregiverPromoYesTapped("CARD_CAREGIVER_PROMO_YES_TAPPED"),
    CardCaregiverPromoNoTapped("CARD_CAREGIVER_PROMO_NO_TAPPED"),


    //Card Care Recipient
    CardCareRecipientZeroTapped("CARD_CARE_RECIPIENT_ZERO_TAPPED"),
    CardCareRecipientRecipientTapped("CARD_CARE_RECIPIENT_RECIPIENT_TAPPED"),
    CardCareRecipientOverflowTapped("CARD_CARE_RECIPIENT_OVERFLOW_TAPPED"),
    CardCareRecipientOverflowSendMessageTapped("CARD_CARE_RECIPIENT_OVERFLOW_SEND_MESSAGE_TAPPED"),
    CardCareRecipientOverflowCheckInNowTapped("CARD_CARE_RECIPIENT_OVERFLOW_CHECK_IN_NOW_TAPPED"),

    // Card Streak
    CardStreakPresented("CARD_STREAK_PRESENTED"),
    CardStreakTapped("CARD_STREAK_TAPPED"),

    // Low Habit Value Warning (General)
    LowHabitValueWarningAppeared("LOW_HABIT_VALUE_WARNING_APPEARED"),

    // Settings
    VibrationSet("VIBRATION_SET"),

    // Gamification
    LevelUp("USER_LEVEL_UP_%d"),

    // Invite Friends
    EmailInvite("EMAIL_INVITE"),
    SMSInvite("SMS_INVITE"),

    // Survey
    SurveyCardPresented("SURVEY_CARD_PRESENTED"),
    SurveyCardTakeTapped("SURVEY_CARD_TAKE_TAPPED"),
    SurveyCardSkipTapped("SURVEY_CARD_SKIP_TAPPED"),
    SurveyCardSkipWarningCancelTapped("SURVEY_CARD_SKIP_WARNING_CANCEL_TAPPED"),
    SurveyCardSkipWarningConfirmTapped("SURVEY_CARD_SKIP_WARNING_CONFIRM_TAPPED"),
    /**
     * From here the survey entries trace the screen: shown, submit tapped, then a complete or
     * not-complete outcome, then submitted to the server, plus the cancel dialog pair.
     */
    SurveyShown("SURVEY_SHOWN"),
    SurveySubmitTapped("SURVEY_SUBMIT_TAPPED"),
    SurveySubmitComplete("SURVEY_SUBMIT_COMPLETE"),
    SurveySubmitNotComplete("SURVEY_SUBMIT_NOT_COMPLETE"),
    SurveySubmittedToServer("SURVEY_SUBMITTED_TO_SERVER"),
    SurveyCancelTapped("SURVEY_CANCEL_TAPPED"),
    /**
     * Cancelling a survey produces SurveyCancelTapped first and then one of the OK or cancel
     * entries from the confirm dialog.
     */
    SurveyCancelOKTapped("SURVEY_CANCEL_OK_TAPPED"),
    SurveyCancelCancelTapped("SURVEY_CANCEL_CANCEL_TAPPED"),

    // Start Fancy Toasts
    // First Add Medications
    FancyToastFirstMedPresented("FANCY_TOAST_FIRST_MED_PRESENTED"),
    FancyToastFirstMedTapped("FANCY_TOAST_FIRST_MED_TAPPED"),
    FancyToastFirstMedDismissed("FANCY_TOAST_FIRST_MED_DISMISSED"),

    // First Add Habit
    FancyToastFirstHabitPresented("FANCY_TOAST_FIRST_HABIT_PRESENTED"),
    FancyToastFirstHabitTapped("FANCY_TOAST_FIRST_HABIT_TAPPED"),
    FancyToastFirstHabitDismissed("FANCY_TOAST_FIRST_HABIT_DISMISSED"),

    // First Add Care Recipient
    FancyToastFirstCareRecipientPresented("FANCY_TOAST_FIRST_CARE_RECIPIENT_PRESENTED"),
    FancyToastFirstCareRecipientTapped("FANCY_TOAST_FIRST_CARE_RECIPIENT_TAPPED"),
    FancyToastFirstCareRecipientDismissed("FANCY_TOAST_FIRST_CARE_RECIPIENT_DISMISSED"),

    // Perfect Day
    FancyToastPerfectDayPresented("FANCY_TOAST_PERFECT_DAY_PRESENTED"),
    FancyToastPerfectDayTapped("FANCY_TOAST_PERFECT_DAY_TAPPED"),
    FancyToastPerfectDayDismissed("FANCY_TOAST_PERFECT_DAY_DISMISSED"),

    // Level Up
    FancyToastLevelUpPresented("FANCY_TOAST_LEVEL_UP_PRESENTED"),
    FancyToastLevelUpTapped("FANCY_TOAST_LEVEL_UP_TAPPED"),
    FancyToastLevelUpDismissed("FANCY_TOAST_LEVEL_UP_DISMISSED"),

    // Care Recipient Interactions
    FancyToastInteractionPresented("FANCY_TOAST_INTERACTION_PRESENTED"),
    FancyToastInteractionTapped("FANCY_TOAST_INTERACTION_TAPPED"),
    FancyToastInteractionDismissed("FANCY_TOAST_INTERACTION_DISMISSED"),

    // Gift Claim
    FancyToastGiftPresented("FANCY_TOAST_GIFT_PRESENTED"),
    FancyToastGiftTapped("FANCY_TOAST_GIFT_TAPPED"),
    FancyToastGiftDismissed("FANCY_TOAST_GIFT_DISMISSED"),

    // User Support
    FancyToastUserSupportPresented("FANCY_TOAST_USER_SUPPORT_PRESENTED"),
    FancyToastUserSupportTapped("FANCY_TOAST_USER_SUPPORT_TAPPED"),
    FancyToastUserSupportDismissed("FANCY_TOAST_USER_SUPPORT_DISMISSED"),

    // Perfect Week
    FancyToastPerfectWeekPresented("FANCY_TOAST_PERFECT_WEEK_PRESENTED"),
    FancyToastPerfectWeekTapped("FANCY_TOAST_PERFECT_WEEK_TAPPED"),
    FancyToastPerfectWeekDismissed("FANCY_TOAST_PERFECT_WEEK_DISMISSED"),

    // Partner Message
    FancyToastESIMessagePresented("FANCY_TOAST_ESI_MESSAGE_PRESENTED"),
    FancyToastESIMessageTapped("FANCY_TOAST_ESI_MESSAGE_TAPPED"),
    /**
     * This string breaks the triple pattern: it reads FANCY_ESI_MESSAGE_WEEK_DISMISSED, with no
     * TOAST, so a lookup by the FANCY_TOAST_ prefix will not find it.
     */
    FancyToastESIMessageDismissed("FANCY_ESI_MESSAGE_WEEK_DISMISSED"),

    // Invite Friend With Points
    FancyToastInviteFriendWithPointsPresented("FANCY_TOAST_INVITE_FRIEND_WITH_POINTS_PRESENTED"),
    FancyToastInviteFriendWithPointsTapped("FANCY_TOAST_INVITE_FRIEND_WITH_POINTS_TAPPED"),
    FancyToastInviteFriendWithPointsDismissed("FANCY_TOAST_INVITE_FRIEND_WITH_POINTS_DISMISSED"),

    // Invite Friend Without Points
    FancyToastInviteFriendWithOutPointsPresented("FANCY_TOAST_INVITE_FRIEND_WITHOUT_POINTS_PRESENTED"),
    FancyToastInviteFriendWithOutPointsTapped("FANCY_TOAST_INVITE_FRIEND_WITHOUT_POINTS_TAPPED"),
    FancyToastInviteFriendWithOutPointsDismissed("FANCY_TOAST_INVITE_FRIEND_WITHOUT_POINTS_DISMISSED"),

    // END Fancy Toasts


    // INBOX VIEWS POPUP
    // Inbox Detail Open
    InboxDetailsViewWillAppear("INBOX_DETAILS_VIEW_WILL_APPEAR"),

    // Leaflet
    Leaflet("LEAFLET"),
    IAGDetailView("IAG_DETAIL_VIEW"),
    InboxMangoView("INBOX_MANGO_VIEW"),
    InboxFoodView("INBOX_FOOD_VIEW"),
    /**
     * The two OTC entries have no matching closed event in the closed block.
     */
    OTCTableViewWillAppear("OTC_TABLE_VIEW_WILL_APPEAR"),
    OTCItemView("OTC_ITEM_VIEW"),
    DrugInteractionsView("DRUG_INTERACTIONS_VIEW"),

    // Custom Messages
    CustomMedView("INBOX_CUSTOM_MED_VIEW"),

    // Charity View
    CharityMessageView("INBOX_CHARITY_VIEWED"),

    // Gift View
    GiftMessageView("GIFT_MESSAGE_WILL_APPEAR"),

    // Inbox closed events
    LeafletClosed("LEAFLET_CLOSED"),
    IAGDetailClosed("IAG_DETAIL_CLOSED"),
    InboxMangoClosed("INBOX_MANGO_CLOSED"),
    InboxFoodClosed("INBOX_FOOD_CLOSED"),
    /**
     * The identifier is singular (DrugInteraction) while the string is plural (DRUG_INTERACTIONS).
     */
    DrugInteractionClosed("DRUG_INTERACTIONS_CLOSED"),
    CustomMedViewClosed("INBOX_CUSTOM_MED_VIEW_CLOSED"),
    CharityMessageViewClosed("INBOX_CHARITY_CLOSED"),
    GiftMessageViewClosed("GIFT_MESSAGE_VIEW_CLOSED"),
    /**
     * This is a tab tap, not a close, although it is declared in the closed block.
     */
    InboxCareRecipientTabTapped("INBOX_CARE_RECIPIENT_TAB_TAPPED"),


    // INBOX VIEWS END

    MedicationSearchEnteredText("medication_search_entered_text"),

    /**
     * This is the only fancy toast entry with a lower-case string and no presented or dismissed
     * partner.
     */
    FancyToastEarnedPointsTapped("fancy_toast_earned_points_tapped"),

    // Reminder
    ReminderTakeAsNeededMedsLoaded("reminder_take_as_needed_meds_loaded"),

    // Mood Migration
    CardMoodMigrationTapped("card_mood_migration_tapped"),
    CardMoodMigrationDismissed("card_mood_migration_dismissed"),

    ReminderSymptomSkipAllBtnTapped("reminder_symptom_skip_all_btn_tapped"),

    /**
     * This string matches the string of RefillDismissed in every letter except case, so only a
     * case-sensitive consumer keeps the two apart.
     */
    CardRefillPharmacyMedMenuDismissTapped("card_refill_pharmacy_med_menu_dismiss_tapped"),
    /**
     * MedQuantityEdited carries the same words in upper case, so the two differ only in letter
     * case.
     */
    UpdateQuantityModalConfirmTapped("update_quantity_modal_confirm_tapped"),

    /**
     * The med screen strings use MED_SCREEN_ with an underscore, except MedscreenTookBtnTapped,
     * which writes MEDSCREEN as one word.
     */
    MedScreenViewWillAppear("MED_SCREEN_VIEW_WILL_APPEAR"),
    MedListMedTapped("MED_LIST_MED_TAPPED"),
    MedListHabitTapped("MED_LIST_HABIT_TAPPED"),
    MedListPharmacyTapped("MED_LIST_PHARMACY_TAPPED"),
    MedListZerocasePresented("MED_LIST_ZEROCASE_PRESENTED"),
    MedScreenEditTapped("MED_SCREEN_EDIT_TAPPED"),
    MedScreenRefillTapped("MED_SCREEN_REFILL_TAPPED"),
    MedScreenChartsTapped("MED_SCREEN_CHARTS_TAPPED"),
    /**
     * The identifier says Info but the string reports MED_SCREEN_SCHEDULE_TAPPED.
     */
    MedScreenInfoTapped("MED_SCREEN_SCHEDULE_TAPPED"),
    MedScreenAlertsTapped("MED_SCREEN_ALERTS_TAPPED"),
    MedScreenPharmacyCardTapped("MED_SCREEN_PHARMACY_CARD_TAPPED"),
    /**
     * The identifier mentions Reminder, which the string drops: MED_SCREEN_TOOK_BUTTON_PRESENTED.
     */
    MedScreenReminderTookButtonPresented("MED_SCREEN_TOOK_BUTTON_PRESENTED"),
    MedscreenTookBtnTapped("MEDSCREEN_TOOK_BTN_TAPPED"),
    /**
     * The PRN button has a presented and a tapped entry, so the tap rate can be worked out from
     * the two.
     */
    OneMedPrnBtnPresented("ONE_MED_PRN_BTN_PRESENTED"),
    OneMedPrnBtnTapped("ONE_MED_PRN_BTN_TAPPED"),

    // medication search
    MedicationSearchNameSelectedFromNormalSearchMode("MEDICATION_SEARCH_NAME_SELECTED_FROM_NORMAL_SEARCH_MODE"),
    /**
     * The short identifier maps to the longer string MEDICATION_SEARCH_NAME_SEARCH_CANCELLED.
     */
    MedSearchCancelled("MEDICATION_SEARCH_NAME_SEARCH_CANCELLED"),
    MedicationSearchNameFoundFromFuzzySearchMode("MEDICATION_SEARCH_NAME_FOUND_FROM_FUZZY_SEARCH_MODE"),
    MedicationSearchNoResultsFound("MEDICATION_SEARCH_NO_RESULTS_FOUND"),
    MedicationSearchNameSelectedFromFuzzySearchMode("MEDICATION_SEARCH_NAME_SELECTED_FROM_FUZZY_SEARCH_MODE"),

    /**
     * One entry for each place a user-defined med can be added from (normal search, fuzzy search,
     * no results); the NUX flow has its own three equivalents further down.
     */
    MedicationSearchAddUserDefinedMedFromNormalSearch("MEDICATION_SEARCH_ADD_USER_DEFINED_MED_FROM_NORMAL_SEARCH"),
    MedicationSearchAddUserDefinedMedFromFuzzySearch("MEDICATION_SEARCH_ADD_USER_DEFINED_MED_FROM_FUZZY_SEARCH"),
    MedicationSearchAddUserDefinedMedFromNoResults("MEDICATION_SEARCH_ADD_USER_DEFINED_MED_FROM_NO_RESULTS"),

    /**
     * MedAddSuccess and MedAddFailure are the outcome entries for the add med flow that this view
     * starts.
     */
    AddMedNameViewWillAppear("ADD_MED_NAME_VIEW_WILL_APPEAR"),
    MedAddSuccess("MED_ADD_SUCCESS"),
    MedAddFailure("MED_ADD_FAILURE"),
    /**
     * FirstAddMed is a separate entry from MedAddSuccess, so a first add can be reported apart
     * from later adds.
     */
    FirstAddMed("FIRST_ADD_MED"),

    EditMedShowed("EDIT_MED_SHOWED"),
    EditMedConfirm("EDIT_MED_CONFIRM"),

    RefillMedShowed("REFILL_MED_SHOWED"),
    RefillMedConfirm("REFILL_MED_CONFIRM"),

    /**
     * These field-button strings have no screen prefix, except the ADDMED_ ones, so the same
     * string would be reported whichever screen the button is on.
     */
    QtyButtonTapped("QTY_BUTTON_TAPPED"),
    FormButtonTapped("FORM_BUTTON_TAPPED"),
    Color1ButtonTapped("COLOR_1_BUTTON_TAPPED"),
    Color2ButtonTapped("COLOR_2_BUTTON_TAPPED"),
    ShapeButtonTapped("SHAPE_BUTTON_TAPPED"),
    TakeQtyButtonTapped("TAKE_QTY_BUTTON_TAPPED"),
    DoseStrengthButtonTapped("DOSE_STRENGTH_BUTTON_TAPPED"),
    AddmedNoteButtonTapped("ADDMED_NOTE_BUTTON_TAPPED"),
    AddmedFrequencyTypeTapped("ADDMED_FREQUENCY_TYPE_TAPPED"),
    AddmedDailyReminderTimeTapped("ADDMED_DAILY_REMINDER_TIME_TAPPED"),
    AddmedWeeklyReminderTimeTapped("ADDMED_WEEKLY_REMINDER_TIME_TAPPED"),
    AddmedReminderTimeTapped("ADDMED_REMINDER_TIME_TAPPED"),
    /**
     * The TAN switch and the periodic switch each have one tapped entry, with no on or off value
     * in the string.
     */
    TANSwitchTapped("TAN_SWITCH_TAPPED"),
    PeriodicSwitchTapped("PERIODIC_SWITCH_TAPPED"),
    AddmedPeriodTypeTapped("ADDMED_PERIOD_TYPE_TAPPED"),
    AddmedStartTapped("ADDMED_START_TAPPED"),
    RefillQuantityTapped("REFILL_QUANTITY_TAPPED"),

    // Add Med Spotlight Tutorial
    AddMedSpotlightAppeared("ADD_MED_SPOTLIGHT_APPEARED"),

    // Add Med Spotlight Current Quantity
    AddMedSpotlightCurrentQuantityFieldEdited("ADD_MED_SPOTLIGHT_CURRENT_QUANTITY_EDITED"),
    AddMedSpotlightCurrentQuantityNextTapped("ADD_MED_SPOTLIGHT_CURRENT_QUANTITY_NEXT_TAPPED"),
    AddMedSpotlightCurrentQuantitySkipTapped("ADD_MED_SPOTLIGHT_CURRENT_QUANTITY_SKIP_TAPPED"),

    // Add Med Spotlight Refill Quantity
    AddMedSpotlightRefillQuantityNextTapped("ADD_MED_SPOTLIGHT_REFILL_QUANTITY_NEXT_TAPPED"),
    /**
     * The identifier has Field but the string ends in REFILL_QUANTITY_EDITED; this is the
     * refill-quantity edit, not the entry declared in the Reminder group.
     */
    AddMedSpotlightRefillQuantityFieldEdited("ADD_MED_SPOTLIGHT_REFILL_QUANTITY_EDITED"),
    AddMedSpotlightRefillQuantitySkipTapped("ADD_MED_SPOTLIGHT_REFILL_QUANTITY_SKIP_TAPPED"),

    // Add Med Spotlight Frequency
    AddMedSpotlightFrequencyEdited("ADD_MED_SPOTLIGHT_FREQUENCY_EDITED"),
    AddMedSpotlightFrequencyNextTapped("ADD_MED_SPOTLIGHT_FREQUENCY_NEXT_TAPPED"),
    AddMedSpotlightFrequencySkipTapped("ADD_MED_SPOTLIGHT_FREQUENCY_SKIP_TAPPED"),

    // Add Med Spotlight Reminder
    AddMedSpotlightRefillQuantityEdited("ADD_MED_SPOTLIGHT_REMINDER_EDITED"),
    AddMedSpotlightReminderNextTapped("ADD_MED_SPOTLIGHT_REMINDER_NEXT_TAPPED"),
    AddMedSpotlightReminderSkipTapped("ADD_MED_SPOTLIGHT_REMINDER_SKIP_TAPPED"),

    // Add Care Recipient Flow
    AddCareRecipientInterstitialContinueTapped("ADD_CARE_RECIPIENT_INTERSTITIAL_CONTINUE_TAPPED"),
    AddCareRecipientInterstitialNotNowTapped("ADD_CARE_RECIPIENT_INTERSTITIAL_NOT_NOW_TAPPED"),
    AddCareRecipientSpotlightAppeared("ADD_CARE_RECIPIENT_SPOTLIGHT_APPEARED"),
    AddCareRecipientSpotlightNameNextTapped("ADD_CARE_RECIPIENT_SPOTLIGHT_NAME_NEXT_TAPPED"),
    AddCareRecipientSpotlightNameSkipTapped("ADD_CARE_RECIPIENT_SPOTLIGHT_NAME_SKIP_TAPPED"),
    AddCareRecipientSpotlightFrequencyEdited("ADD_CARE_RECIPIENT_SPOTLIGHT_FREQUENCY_EDITED"),
    AddCareRecipientSpotlightFrequencyNextTapped("ADD_CARE_RECIPIENT_SPOTLIGHT_FREQUENCY_NEXT_TAPPED"),
    AddCareRecipientSpotlightFrequencySkipTapped("ADD_CARE_RECIPIENT_SPOTLIGHT_FREQUENCY_SKIP_TAPPED"),
    AddCareRecipientSpotlightReminderEdited("ADD_CARE_RECIPIENT_SPOTLIGHT_REMINDER_EDITED"),
    AddCareRecipientSpotlightReminderNextTapped("ADD_CARE_RECIPIENT_SPOTLIGHT_REMINDER_NEXT_TAPPED"),
    AddCareRecipientSpotlightReminderSkipTapped("ADD_CARE_RECIPIENT_SPOTLIGHT_REMINDER_SKIP_TAPPED"),

    // Edit Care Recipient
    EditCareRecipientScreenAppeared("EDIT_CARE_RECIPIENT_SCREEN_APPEARED"),
    CareRecipientAreYouSureModalAppeared("CARE_RECIPIENT_ARE_YOU_SURE_MODAL_APPEARED"),
    CareRecipientAreYouSureModalYesTapped("CARE_RECIPIENT_ARE_YOU_SURE_MODAL_YES_TAPPED"),
    CareRecipientAreYouSureModalNoTapped("CARE_RECIPIENT_ARE_YOU_SURE_MODAL_NO_TAPPED"),

    // Care Recipient Photo
    CareRecipientPhotoPhotoIconTapped("CARE_RECIPIENT_PHOTO_PHOTO_ICON_TAPPED"),
    CareRecipientPhotoMenuCancelTapped("CARE_RECIPIENT_PHOTO_MENU_CANCEL_TAPPED"),
    CareRecipientPhotoChooseAvatarTapped("CARE_RECIPIENT_PHOTO_CHOOSE_AVATAR_TAPPED"),
    CareRecipientPhotoFromLibraryTapped("CARE_RECIPIENT_PHOTO_FROM_LIBRARY_TAPPED"),

    /**
     * Each photo source (avatar, library) has selected and cancelled outcomes, plus entries for
     * the default photo and denied permissions.
     */
    CareRecipientPhotoAvatarSelected("CARE_RECIPIENT_PHOTO_AVATAR_SELECTED"),
    CareRecipientPhotoAvatarCancelled("CARE_RECIPIENT_PHOTO_AVATAR_CANCELLED"),
    CareRecipientPhotoLibrarySelected("CARE_RECIPIENT_PHOTO_LIBRARY_SELECTED"),
    CareRecipientPhotoLibraryCancelled("CARE_RECIPIENT_PHOTO_LIBRARY_CANCELLED"),
    CareRecipientPhotoDefaultUsed("CARE_RECIPIENT_PHOTO_DEFAULT_USED"),
    CareRecipientPhotoPermissionsDenied("CARE_RECIPIENT_PHOTO_PERMISSIONS_DENIED"),

    // No Meds Modal
    NoMedListModalAppeared("NO_MED_LIST_MODAL_APPEARED"),
    NoMedListModalNotNowTapped("NO_MED_LIST_MODAL_NOT_NOW_TAPPED"),
    NoMedListModalOkTapped("NO_MED_LIST_MODAL_OK_TAPPED"),

    // Care Recipient Detail Reminders
    CareRecipientRemindersOn("CARE_RECIPIENT_REMINDERS_ON"),
    CareRecipientRemindersOff("CARE_RECIPIENT_REMINDERS_OFF"),

    // Care Recipient Medicine List
    CareRecipientMedicineListCellTapped("CARE_RECIPIENT_MEDICINE_LIST_CELL_TAPPED"),


    /* Care Recipient Events */
    // Generic Care Recipient Action
    CareRecipientSaveTapped("CARE_RECIPIENT_SAVE_TAPPED"),
    CareRecipientCancelTapped("CARE_RECIPIENT_CANCEL_TAPPED"),

    // Add Meds
    CareRecipientAddMedsAppeard("CARE_RECIPIENT_ADD_MEDS_APPEARED"),
    CareRecipientAddMedsAddMedicineCellTapped("CARE_RECIPIENT_ADD_MEDS_ADD_MEDICINE_CELL_TAPPED"),
    CareRecipientAddMedsSearchMedCellTapped("CARE_RECIPIENT_ADD_MEDS_SEARCH_MED_CELL_TAPPED"),
    CareRecipientAddMedsMedCellOverflowTapped("CARE_RECIPIENT_ADD_MEDS_MED_CELL_OVERFLOW_TAPPED"),
    CareRecipientAddMedsMedCellOverflowRemoveTapped("CARE_RECIPIENT_ADD_MEDS_MED_CELL_OVERFLOW_REMOVE_TAPPED"),
    CareRecipientAddMedsBackTapped("CARE_RECIPIENT_ADD_MEDS_BACK_TAPPED"),
    /**
     * The string uses CAREGIVER, not CARE_RECIPIENT, although it is declared among the care
     * recipient add meds entries.
     */
    CaregiverAddSuccess("CAREGIVER_ADD_SUCCESS"),

    // Care Recipient Detail
    CareRecipientDetailScreenAppeared("CARE_RECIPIENT_DETAIL_SCREEN_APPEARED"),
    CareRecipientDetailScreenRecordCheckInTapped("CARE_RECIPIENT_DETAIL_SCREEN_RECORD_CHECK_IN_TAPPED"),
    CareRecipientDetailScreenEditTapped("CARE_RECIPIENT_DETAIL_SCREEN_EDIT_TAPPED"),
    CareRecipientArchived("CARE_RECIPIENT_ARCHIVED"),
    CareRecipientDeleted("CARE_RECIPIENT_DELETED"),
    CareRecipientDeleteButtonTapped("CARE_RECIPIENT_DELETE_BUTTON_TAPPED"),

    // Care Recipient Info
    CareRecipientDetailScreenInfoTapped("CARE_RECIPIENT_DETAIL_SCREEN_INFO_TAPPED"),

    // Carer Recipient Alerts
    CareRecipientDetailScreenAlertsTapped("CARE_RECIPIENT_DETAIL_SCREEN_ALERTS_TAPPED"),
    CareRecipientDetailScreenAlertCellTapped("CARE_RECIPIENT_DETAIL_SCREEN_ALERT_CELL_TAPPED"),


    // End Care Recipient events


    // Edit med history modal
    EditMedHistoryModalWillAppear("EDIT_MED_HISTORY_MODAL_WILL_APPEAR"),
    EditMedHistoryModalDismissedWithOK("EDIT_MED_HISTORY_MODAL_DISMISSED_WITH_OK"),
    EditMedHistoryModalDismissedWithCancel("EDIT_MED_HISTORY_MODAL_DISMISSED_WITH_CANCEL"),


    /* Refills events */
    // Info Screen
    PharmacyDetailScreenAppeared("PHARMACY_DETAIL_SCREEN_APPEARED"),

    // Refill Intro Modal
    RefillIntroModalAppeared("REFILL_INTRO_MODAL_APPEARED"),
    RefillIntroModalConfirmTapped("REFILL_INTRO_MODAL_CONFIRM_TAPPED"),
    RefillIntroModalCancelTapped("REFILL_INTRO_MODAL_CANCEL_TAPPED"),


    // Modal
    RefillPhoneButtonTapped("REFILL_PHONE_BUTTON_TAPPED"),
    RefillWebButtonTapped("REFILL_WEB_BUTTON_TAPPED"),

    RefillWebViewAppeared("REFILL_WEB_VIEW_APPEARED"),
    RefillWebViewDoneTapped("REFILL_WEB_VIEW_DONE_TAPPED"),

    // Refill Confirmation Modal
    RefillConfirmationModalAppeared("REFILL_CONFIRMATION_MODAL_APPEARED"),
    RefillConfirmationModalMarkAllTapped("REFILL_CONFIRMATION_MODAL_MARK_ALL_TAPPED"),
    RefillConfirmationModalContinueTapped("REFILL_CONFIRMATION_MODAL_CONTINUE_TAPPED"),
    RefillConfirmationModalCancelTapped("REFILL_CONFIRMATION_MODAL_CANCEL_TAPPED"),

    // Date Picker and Quantity Modal
    RefillPickerOpened("REFILL_PICKER_OPENED"),
    RefillTimeSelected("REFILL_TIME_SELECTED"),
    UpdateQuantityModalAppeared("UPDATE_QUANTITY_MODAL_APPEARED"),
    UpdateQuantityModalCancelTapped("UPDATE_QUANTITY_MODAL_CANCEL_TAPPED"),

    //Habit Events
    HabitListAllHabits("CHOOSE_HABIT_VIEW_PRESENTED"),
    HabitListMyHabits("HABIT_LIST_MY_HABITS"),
    /**
     * FirstHabitAddSuccess is separate from HabitAddSuccess, mirroring FirstAddMed and
     * MedAddSuccess.
     */
    FirstHabitAddSuccess("FIRST_HABIT_ADD_SUCCESS"),

    /**
     * The record modal strings share HABIT_RECORD_MODAL_; the four button entries name the button
     * that was tapped.
     */
    HabitRecordModalAppeared("HABIT_RECORD_MODAL_APPEARED"),
    HabitRecordModalRecordBtnTapped("HABIT_RECORD_MODAL_RECORD_BTN_TAPPED"),
    HabitRecordModalSaveBtnTapped("HABIT_RECORD_MODAL_SAVE_BTN_TAPPED"),
    HabitRecordModalDeleteBtnTapped("HABIT_RECORD_MODAL_DELETE_BTN_TAPPED"),
    HabitRecordModalMoodNoteTapped("HABIT_RECORD_MODAL_MOOD_NOTE_TAPPED"),

    /**
     * The identifier says Detail but the string is HABIT_SCREEN_WILL_APPEAR, the same prefix as
     * the charts and logs entries that follow.
     */
    MyHabitDetail("HABIT_SCREEN_WILL_APPEAR"),
    MyHabitChartsTapped("HABIT_SCREEN_CHARTS_TAPPED"),
    MyHabitLogsTapped("HABIT_SCREEN_LOGS_TAPPED"),
    /**
     * The identifier says Pressed but the string ends in PRESENTED.
     */
    MyHabitRecordButtonPressed("MY_HABIT_RECORD_BUTTON_PRESENTED"),
    MyHabitRecordCanceled("MY_HABIT_RECORD_CANCELED"),

    HabitAddSuccess("HABIT_ADD_SUCCESS"),

    AddHabitViewPresented("ADD_HABIT_VIEW_PRESENTED"),

    /**
     * Archive and delete each have a button-tapped entry and a completed entry, so started and
     * finished actions can be counted separately.
     */
    EditHabitShowed("EDIT_HABIT_SHOWED"),
    EditHabitConfirm("EDIT_HABIT_CONFIRM"),
    EditHabitFromDetailTapped("EDIT_HABIT_FROM_DETAIL_TAPPED"),
    ArchiveHabitButtonTapped("ARCHIVE_HABIT_BUTTON_TAPPED"),
    HabitArchived("HABIT_ARCHIVED"),
    DeleteHabitButtonTapped("DELETE_HABIT_BUTTON_TAPPED"),
    HabitDeleted("HABIT_DELETED"),

    // Symptom Tracker
    ChooseHabitSymptomTrackerTapped("CHOOSE_HABIT_SYMPTOM_TRACKER_TAPPED"),

    SymptomIntroViewPresented("SYMPTOM_INTRO_VIEW_PRESENTED"),
    SymptomIntroViewNotNowTapped("SYMPTOM_INTRO_VIEW_NOT_NOW_TAPPED"),
    SymptomIntroViewContinueTapped("SYMPTOM_INTRO_VIEW_CONTINUE_TAPPED"),

    AddSymptomTrackersBrowsingViewPresented("ADD_SYMPTOM_TRACKERS_BROWSING_VIEW_PRESENTED"),
    AddSymptomTrackersBrowsingSymptomListZerocase("ADD_SYMPTOM_TRACKERS_BROWSING_SYMPTOM_LIST_ZEROCASE"),
    /**
     * The identifier is spelled Browing while the string has BROWSING; use the identifier spelling
     * in code.
     */
    AddSymptomTrackersBrowingSymptomListZerocaseBtnTapped("ADD_SYMPTOM_TRACKERS_BROWSING_SYMPTOM_LIST_ZEROCASE_BTN_TAPPED"),
    AddSymptomTrackersBrowsingSymptomSelected("ADD_SYMPTOM_TRACKERS_BROWSING_SYMPTOM_SELECTED"),
    AddSymptomTrackersBrowsingBackTapped("ADD_SYMPTOM_TRACKERS_BROWSING_BACK_TAPPED"),
    AddSymptomTrackersBrowsingNextTapped("ADD_SYMPTOM_TRACKERS_BROWSING_NEXT_TAPPED"),

    AddSymptomTrackersViewPresented("ADD_SYMPTOM_TRACKERS_VIEW_PRESENTED"),
    AddSymptomTrackersViewSaveTapped("ADD_SYMPTOM_TRACKERS_VIEW_SAVE_TAPPED"),
    /**
     * The identifier is singular (Tracker) while the string is plural (TRACKERS), matching the two
     * entries above it.
     */
    AddSymptomTrackerViewBackTapped("ADD_SYMPTOM_TRACKERS_VIEW_BACK_TAPPED"),

    /**
     * SymptomTrackerAddSuccess and AddedSymptomTrackers are two distinct constants with distinct
     * strings.
     */
    SymptomTrackerAddSuccess("SYMPTOM_TRACKER_ADD_SUCCESS"),
    AddedSymptomTrackers("ADDED_SYMPTOM_TRACKERS"),

    /**
     * Binary trackers have separate record and edit views, each with a shown entry and a button
     * entry.
     */
    BinarySymptomTrackerRecordViewShown("BINARY_SYMPTOM_TRACKER_RECORD_VIEW_SHOWN"),
    BinarySymptomTrackerRecordViewButtonTapped("BINARY_SYMPTOM_TRACKER_RECORD_VIEW_BUTTON_TAPPED"),

    BinarySymptomTrackerEditViewShown("BINARY_SYMPTOM_TRACKER_EDIT_VIEW_SHOWN"),
    BinarySymptomTrackerEditViewButtonTapped("BINARY_SYMPTOM_TRACKER_EDIT_VIEW_BUTTON_TAPPED"),

    /**
     * The factor intro has yes, not-now and switch entries; the record modal then reports factor
     * taps and notes.
     */
    FactorIntroViewPresented("FACTOR_INTRO_VIEW_PRESENTED"),
    FactorIntroViewYesTapped("FACTOR_INTRO_VIEW_YES_TAPPED"),
    FactorIntroViewNotNowTapped("FACTOR_INTRO_VIEW_NOT_NOW_TAPPED"),
    FactorIntroViewSwitchToggled("FACTOR_INTRO_VIEW_SWITCH_TOGGLED"),

    FactorRecordModalPresented("FACTOR_RECORD_MODAL_PRESENTED"),
    FactorRecordModalFactorTapped("FACTOR_RECORD_MODAL_FACTOR_TAPPED"),
    FactorRecordModalNoteTapped("FACTOR_RECORD_MODAL_NOTE_TAPPED"),
    FactorRecordModalNoteRecorded("FACTOR_RECORD_MODAL_NOTE_RECORDED"),

    FactorsRecordedSuccess("FACTORS_RECORDED_SUCCESS"),

    /**
     * Tracker screen entries share SYMPTOM_TRACKER_, except SymptomScreenEditTapped, whose string
     * drops TRACKER.
     */
    SymptomTrackerScreenWillAppear("SYMPTOM_TRACKER_SCREEN_WILL_APPEAR"),
    SymptomTrackerDropDownMenuTapped("SYMPTOM_TRACKER_DROP_DOWN_MENU_TAPPED"),
    SymptomTrackerDropDownMenuItemTapped("SYMPTOM_TRACKER_DROP_DOWN_MENU_ITEM_TAPPED"),
    SymptomTrackerScreenChartsTapped("SYMPTOM_TRACKER_SCREEN_CHARTS_TAPPED"),
    SymptomTrackerScreenLogsTapped("SYMPTOM_TRACKER_SCREEN_LOGS_TAPPED"),
    SymptomScreenEditTapped("SYMPTOM_SCREEN_EDIT_TAPPED"),

    EditSymptomTrackerShowed("EDIT_SYMPTOM_TRACKER_SHOWED"),
    EditSymptomTrackerConfirm("EDIT_SYMPTOM_TRACKER_CONFIRM"),
    ArchiveSymptomTrackerButtonTapped("ARCHIVE_SYMPTOM_TRACKER_BUTTON_TAPPED"),
    SymptomTrackerArchived("SYMPTOM_TRACKER_ARCHIVED"),
    /**
     * The identifier says Trackers (plural) but the string is singular, SYMPTOM_TRACKER; the same
     * holds for SymptomTrackersDeleted.
     */
    DeleteSymptomTrackersButtonTapped("DELETE_SYMPTOM_TRACKER_BUTTON_TAPPED"),
    SymptomTrackersDeleted("SYMPTOM_TRACKER_DELETED"),

    /**
     * The med and pharmacy deletion entries are declared inside the symptom tracker section but
     * carry no SYMPTOM prefix.
     */
    MedDeleted("MED_DELETED"),
    PharmacyDeleted("PHARMACY_DELETED"),

    // Archived Screen
    SchedulableDeleted("SCHEDULABLE_DELETED"),

    // Step Count
    DisableGoogleFit("DISABLE_GOOGLE_FIT_FROM_SETTINGS_CONFIRM_TAPPED"),
    StepCountDisclaimerTapped("STEP_COUNT_DISCLAIMER_CONFIRM_TAPPED"),


    // END Symptom Tracker Events

    //User Take Reminder
    MyHabitUserTakeShown("DEBUG_REMINDER_MODAL_PRESENT"),
    MyHabitUserTakeTapped("MY_HABIT_USER_TAKE_TAPPED"),
    MyHabitUserTakeRecorded("MY_HABIT_USER_TAKE_RECORDED"),

    //Limit reminder
    HabitTanReminderModalPresent("HABIT_TAN_REMINDER_MODAL_PRESENT"),

    /**
     * The string adds a POINT_ prefix that the identifier lacks.
     */
    HistoryHabitTapped("POINT_HISTORY_HABIT_TAPPED"),

    // Points
    PointsInfoModalPresented("POINTS_INFO_MODAL_PRESENTED"),
    PointsViewWillAppear("POINTS_VIEW_WILL_APPEAR"),

    // Gift Claim
    GiftClaimClaimTapped("GIFT_CLAIM_CLAIM_TAPPED"),
    GiftSuccessfullyRedeemed("GIFT_SUCCESSFULLY_REDEEMED"),
    GiftClaimNetworkUnavailable("GIFT_CLAIM_NETWORK_UNAVAILABLE"),
    GiftDenyNetworkUnavailable("GIFT_DENY_NETWORK_UNAVAILABLE"),

    // Gratitute Feature Text Tapped
    FeatureRewardDidAppear("FEATURE_REWARD_DID_APPEAR"),
    FeatureLinkTapped("FEATURE_LINK_TAPPED"),

    // Points History
    PointHistoryViewWillAppear("POINT_HISTORY_VIEW_WILL_APPEAR"),
    PointHistoryMedTappedToUntake("POINT_HISTORY_MED_TAPPED_TO_UNTAKE"),
    PointHistoryMedTappedToTake("POINT_HISTORY_MED_TAPPED_TO_TAKE"),
    PointHistoryTakeAsNeededMedTappedToUntake("POINT_HISTORY_TAKE_AS_NEEDED_MED_TAPPED_TO_UNTAKE"),
    PointHistoryHabitTappedToEdit("POINT_HISTORY_HABIT_TAPPED_TO_EDIT"),
    PointHistoryProgressHabitTappedToEdit("POINT_HISTORY_PROGRESS_HABIT_TAPPED_TO_EDIT"),
    PointHistorySymptomTrackerTappedToEdit("POINT_HISTORY_SYMPTOM_TRACKER_TAPPED_TO_EDIT"),

    // Help
    HelpViewWillAppear("HELP_VIEW_WILL_APPEAR"),
    HelpContactUsTapped("HELP_CONTACT_US_TAPPED"),
    HelpSupportTapped("HELP_SUPPORT_TAPPED"),

    // Contact Us
    ContactUsZerocase("CONTACT_US_ZEROCASE"),
    ContactUsNewissueView("CONTACT_US_NEWISSUE_VIEW"),
    ContactUsNewissueSubmit("CONTACT_US_NEWISSUE_SUBMIT"),
    ContactUsNewissueError("CONTACT_US_NEWISSUE_ERROR"),
    ContactUsListView("CONTACT_US_LIST_VIEW"),
    ContactUsChatView("CONTACT_US_CHAT_VIEW"),
    ContactUsChatViewSend("CONTACT_US_CHAT_VIEW_SEND"),
    ContactUsChatViewError("CONTACT_US_CHAT_VIEW_ERROR"),

    // More
    MoreSettingsTapped("MORE_SETTINGS_TAPPED"),
    MoreInviteFriendsTapped("MORE_INVITE_FRIENDS_TAPPED"),
    MoreHelpTapped("MORE_HELP_TAPPED"),
    RateUsTapped("RATE_US_TAPPED"),
    // Settings
    SettingsViewWillAppear("SETTINGS_VIEW_WILL_APPEAR"),

    /**
     * Register has a view entry plus success and failure outcomes.
     */
    RegisterView("REGISTER_VIEW"),
    RegisterCreationSuccess("REGISTER_CREATION_SUCCESS"),
    RegisterFailure("REGISTER_FAILURE"),

    /**
     * Email update has only failure and success entries, with no view entry.
     */
    UpdateEmailFailure("UPDATE_EMAIL_FAILURE"),
    UpdateEmailSuccess("UPDATE_EMAIL_SUCCESS"),

    // Reminders..
    ReminderMedModalWillAppear("ACTUAL_REMINDER_MODAL_WILL_APPEAR"),
    ReminderHabitModalWillAppear("REMINDER_HABIT_MODAL_WILL_APPEAR"),
    ReminderSymptomModalWillAppear("REMINDER_SYMPTOM_MODAL_WILL_APPEAR"),
    /**
     * The string is MISSED_MODAL_WILL_APPEAR, with no REMINDER_ prefix.
     */
    ReminderMissedModalWillAppear("MISSED_MODAL_WILL_APPEAR"),

    /**
     * The care recipient reminder has appeared and cancel entries only.
     */
    ReminderCareRecipientAppeared("REMINDER_CARE_RECIPIENT_APPEARED"),
    ReminderCareRecipientCancelTapped("REMINDER_CARE_RECIPIENT_CANCEL_TAPPED"),

    /**
     * These generic button entries have no item type; the med, habit and symptom groups that
     * follow repeat record, snooze and skip for each type.
     */
    ReminderTookBtnTapped("REMINDER_TOOK_BTN_TAPPED"),
    ReminderSnoozeBtnTapped("REMINDER_SNOOZE_BTN_TAPPED"),
    ReminderSkipBtnTapped("REMINDER_SKIP_BTN_TAPPED"),
    ReminderSmsBtnTapped("REMINDER_SMS_BTN_TAPPED"),
    ReminderTakeAsNeededMedIncrementBtnTapped("REMINDER_TAKE_AS_NEEDED_MED_INCREMENT_BTN_TAPPED"),
    ReminderTakeAsNeededMedDecrementBtnTapped("REMINDER_TAKE_AS_NEEDED_MED_DECREMENT_BTN_TAPPED"),

    ReminderMedRecordBtnTapped("REMINDER_MED_RECORD_BTN_TAPPED"),
    ReminderMedSnoozeBtnTapped("REMINDER_MED_SNOOZE_BTN_TAPPED"),
    ReminderMedSkipBtnTapped("REMINDER_MED_SKIP_BTN_TAPPED"),

    ReminderHabitRecordBtnTapped("REMINDER_HABIT_RECORD_BTN_TAPPED"),
    ReminderHabitSnoozeBtnTapped("REMINDER_HABIT_SNOOZE_BTN_TAPPED"),
    ReminderHabitSkipBtnTapped("REMINDER_HABIT_SKIP_BTN_TAPPED"),

    ReminderSymptomRecordBtnTapped("REMINDER_SYMPTOM_RECORD_BTN_TAPPED"),
    ReminderSymptomSnoozeBtnTapped("REMINDER_SYMPTOM_SNOOZE_BTN_TAPPED"),
    ReminderSymptomSkipBtnTapped("REMINDER_SYMPTOM_SKIP_BTN_TAPPED"),

    /**
     * Factor reminders have record and skip entries only, with no snooze.
     */
    ReminderFactorRecordBtnTapped("REMINDER_FACTOR_RECORD_BTN_TAPPED"),
    ReminderFactorSkipBtnTapped("REMINDER_FACTOR_SKIP_BTN_TAPPED"),

    /**
     * The schedule view reports both will-appear and did-appear as separate events.
     */
    ScheduleViewWillAppear("SCHEDULE_VIEW_WILL_APPEAR"),
    ScheduleViewDidAppear("SCHEDULE_VIEW_DID_APPEAR"),

    /**
     * Group open and close are separate entries, and each item type has its own tap entry.
     */
    ScheduleGroupOpen("SCHEDULE_GROUP_OPEN"),
    ScheduleGroupClose("SCHEDULE_GROUP_CLOSE"),
    ScheduleMedTapped("SCHEDULE_MED_TAPPED"),
    ScheduleHabitTapped("SCHEDULE_HABIT_TAPPED"),
    ScheduleCheckInTapped("SCHEDULE_CHECK_IN_TAPPED"),
    ScheduleSymptomTrackerTapped("SCHEDULE_SYMPTOM_TRACKER_TAPPED"),
    ScheduleZerocasePresented("SCHEDULE_ZEROCASE_PRESENTED"),

    /**
     * Login has view, success and failure entries.
     */
    LoginView("LOGIN_VIEW"),
    LoginSuccess("LOGIN_SUCCESS"),
    LoginFailure("LOGIN_FAILURE"),

    /**
     * Logout reports the tap and the success as separate events.
     */
    LogoutTapped("LOGOUT_TAPPED"),
    LogoutSuccess("LOGOUT_SUCCESS"),
    SettingsActivationCodeView("SETTINGS_ACTIVATION_CODE_VIEW"),
    /**
     * The identifier says SubmitSuccess while the string is SETTINGS_ACTIVATION_CODE_SUCCESS; the
     * failure entry drops the SETTINGS_ prefix.
     */
    SettingsActivationCodeSubmitSuccess("SETTINGS_ACTIVATION_CODE_SUCCESS"),
    ActivationCodeSubmitFailure("ACTIVATION_CODE_FAILURE"),

    /**
     * Delete my data reports the tap and the success separately.
     */
    DeleteMyDataTapped("DELETE_MY_DATA_TAPPED"),
    DeleteMyDataSuccess("DELETE_MY_DATA_SUCCESS"),

    /**
     * Forgot password separates a validation failure from a request failure.
     */
    ForgotPasswordView("FORGOT_PASSWORD_VIEW"),
    ForgotPasswordValidationFailed("FORGOT_PASSWORD_VALIDATION_FAILED"),
    ForgotPasswordSuccess("FORGOT_PASSWORD_SUCCESS"),
    ForgotPasswordFailure("FORGOT_PASSWORD_FAILURE"),

    /**
     * About, privacy policy and terms entries are taps on static links and views.
     */
    AboutUsTapped("ABOUT_US_TAPPED"),
    AboutViewShown("ABOUT_VIEW_SHOWN"),
    PrivacyPolicyTapped("PRIVACY_POLICY_TAPPED"),
    TermsOfUseTapped("TERMS_OF_USE_TAPPED"),

    /**
     * The snooze picker reports when it opens and when a time is chosen.
     */
    SnoozePickerOpened("SNOOZE_PICKER_OPENED"),
    SnoozeTimeSelected("SNOOZE_TIME_SELECTED"),

    /**
     * The refill reminder picker follows the same opened and selected pair as the snooze picker.
     */
    RefillReminderPickerOpened("REFILL_REMINDER_PICKER_OPENED"),
    RefillReminderTimeSelected("REFILL_REMINDER_TIME_SELECTED"),

    // New Sound Event
    SoundPickerOpened("SOUND_PICKER_OPENED"),
    SoundSelected("SOUND_SELECTED"),

    // Forced Update
    ForcedUpdateModalShown("FORCED_UPDATE_MODAL_SHOWN"),
    /**
     * The identifier says ForcedUpdate and Clicked while the string says FORCE_UPGRADE and
     * CLICKED.
     */
    ForcedUpdateModalOKClicked("FORCE_UPGRADE_MODAL_OK_CLICKED"),

    // Remote Alert
    RemoteAlertModalShown("REMOTE_ALERT_MODAL_SHOWN"),

    // Sponsored Messaging
    SponsoredMessageAdded("SPONSORED_MESSAGE_ADDED"),
    SponsoredMessageViewed("SPONSORED_MESSAGE_VIEWED"),
    /**
     * The identifier mentions Inbox, which the string drops: SPONSORED_MESSAGE_CLOSED.
     */
    SponsoredInboxMessageClosed("SPONSORED_MESSAGE_CLOSED"),

    // Partnership Messaging
    ProviderInboxMessageAdded("PROVIDER_MESSAGE_ADDED"),
    PartnerContentMessageAdded("PARTNER_CONTENT_MESSAGE_ADDED"),
    PartnerContentMessageViewed("PARTNER_CONTENT_MESSAGE_VIEWED"),
    PartnerContentMessageClosed("PARTNER_CONTENT_MESSAGE_CLOSED"),

    // Mindfullness
    MoodSaved("MOOD_SAVED"),
    MoodNoteSaved("MOOD_SAVED_WITH_NOTE"),
    /**
     * The identifier says MindfulEat while the string says EAT_BETTER.
     */
    MindfulEatSaved("EAT_BETTER_SAVED"),
    MindfulEatNoteSaved("EAT_BETTER_SAVED_WITH_NOTE"),

    // Buddies events
    BuddyAvatarSelected("BUDDIES_AVATAR_SELECTED"),
    BuddyUsernameSaved("BUDDIES_USERNAME_SAVED"),
    BuddyCardTappedBackground("BUDDIES_CARD_TAPPED_BACKGROUND"),
    BuddyCardTappedBuddy("BUDDIES_CARD_TAPPED_BUDDY"),
    BuddyCardTappedViewAll("BUDDIES_CARD_TAPPED_VIEW_ALL"),
    BuddyCardTappedProposal("BUDDIES_CARD_TAPPED_PROPOSAL"),
    BuddyCardTappedAdd("BUDDIES_CARD_TAPPED_ADD"),
    BuddyIntroSkipTapped("BUDDIES_INTRO_SKIP_TAPPED"),
    BuddySendProposalSuccess("BUDDIES_SEND_PROPOSAL_SUCCESS"),
    BuddySendTokenFromActivitiesTapped("BUDDIES_SEND_TOKEN_FROM_ACTIVITIES_TAPPED"),
    BuddySendTokenFromBuddiesTapped("BUDDIES_SEND_TOKEN_FROM_BUDDIES_TAPPED"),
    BuddySendTokenFromBuddyDetailTapped("BUDDIES_SEND_TOKEN_FROM_BUDDY_DETAIL_TAPPED"),
    /**
     * There is one success entry for each token kind (hug, nudge, cheer), plus
     * BuddySendTokenWithNote for notes.
     */
    BuddySendTokenSuccessHug("BUDDIES_SEND_TOKEN_SUCCESS_HUG"),
    BuddySendTokenSuccessNudge("BUDDIES_SEND_TOKEN_SUCCESS_NUDGE"),
    BuddySendTokenSuccessCheer("BUDDIES_SEND_TOKEN_SUCCESS_CHEER"),
    BuddySendTokenWithNote("BUDDIES_SEND_TOKEN_WITH_NOTE"),
    BuddyTokenReceived("BUDDIES_TOKEN_RECEIVED"),
    BuddyTokenOpened("BUDDIES_TOKEN_OPENED"),
    BuddyProposalReceived("BUDDIES_PROPOSAL_RECEIVED"),
    BuddyMyProposalWasAccepted("BUDDIES_MY_PROPOSAL_WAS_ACCEPTED"),
    BuddyProposalAcceptTapped("BUDDIES_PROPOSAL_ACCEPT_TAPPED"),
    BuddyProposalDeclineTapped("BUDDIES_PROPOSAL_DECLINE_TAPPED"),
    /**
     * Each buddy card kind (request, activity, accepted, join) has displayed, dismiss and view
     * entries; the invite card has a displayed entry only.
     */
    BuddyRequestCardDisplayed("BUDDIES_REQUEST_CARD_DISPLAYED"),
    BuddyRequestCardDismissTapped("BUDDIES_REQUEST_CARD_DISMISS_TAPPED"),
    BuddyRequestCardViewTapped("BUDDIES_REQUEST_CARD_VIEW_TAPPED"),
    BuddyActivityCardDisplayed("BUDDIES_ACTIVITY_CARD_DISPLAYED"),
    BuddyActivityCardDismissTapped("BUDDIES_ACTIVITY_CARD_DISMISS_TAPPED"),
    BuddyActivityCardViewTapped("BUDDIES_ACTIVITY_CARD_VIEW_TAPPED"),
    BuddyAcceptedCardDisplayed("BUDDIES_ACCEPTED_CARD_DISPLAYED"),
    BuddyAcceptedCardDismissTapped("BUDDIES_ACCEPTED_CARD_DISMISS_TAPPED"),
    BuddyAcceptedCardViewTapped("BUDDIES_ACCEPTED_CARD_VIEW_TAPPED"),
    BuddyBranchInviteCardDisplayed("BUDDIES_BRANCH_INVITE_CARD_DISPLAYED"),
    BuddyJoinCardDisplayed("BUDDIES_JOIN_CARD_DISPLAYED"),
    BuddyJoinCardDismissTapped("BUDDIES_JOIN_CARD_DISMISS_TAPPED"),
    BuddyJoinCardViewTapped("BUDDIES_JOIN_CARD_VIEW_TAPPED"),
    BuddyDeleteSuccess("BUDDIES_DELETE_SUCCESS"),
    BuddyProposalDeleteTapped("BUDDIES_PROPOSAL_DELETE_TAPPED"),
    BuddyOwnProfileViewed("BUDDIES_OWN_PROFILE_VIEWED"),
    BuddyOtherProfileViewed("BUDDIES_OTHER_PROFILE_VIEWED"),
    BuddySearchByNameTapped("BUDDIES_SEARCH_BY_NAME_TAPPED"),
    BuddyBranchPairedSuccess("BUDDIES_BRANCH_PAIRED_SUCCESS"),
    /**
     * The identifier omits By but the string has INVITE_BY_EMAIL; the SMS pair follows the same
     * form.
     */
    BuddyInviteEmailTapped("BUDDIES_INVITE_BY_EMAIL_TAPPED"),
    BuddyInviteEmailSent("BUDDIES_INVITE_BY_EMAIL_SENT"),
    BuddyInviteSMSTapped("BUDDIES_INVITE_BY_SMS_TAPPED"),
    BuddyInviteSMSSent("BUDDIES_INVITE_BY_SMS_SENT"),
    BuddyAddBuddyTapped("BUDDIES_ADD_BUDDY_TAPPED"),

    // Branch events
    BranchLinkOpenedApp("BRANCH_LINK_OPENED_APP"),

    /**
     * The string carries a DEBUG_ prefix that the identifier leaves out.
     */
    CouchbaseFailedToInitialize("DEBUG_COUCHBASE_FAILED_TO_INITIALIZE"),

    // Partner events
    PartnerCodeAdded("PARTNER"),

    // Partner Add Meds Card
    ESIAddMedsCardDisplayed("ESI_ADD_MEDS_CARD_DISPLAYED"),
    ESIAddMedsCardAddMedsTapped("ESI_ADD_MEDS_CARD_ADD_MEDS_TAPPED"),
    ESIAddMedsCardDismissTapped("ESI_ADD_MEDS_CARD_DISMISS_TAPPED"),

    // Partner Charity Card
    ESICharityCardDisplayed("ESI_CHARITY_CARD_DISPLAYED"),
    ESICharityCardChooseCharityTapped("ESI_CHARITY_CARD_CHOOSE_CHARITY_TAPPED"),
    ESICharityCardDismissTapped("ESI_CHARITY_CARD_DISMISS_TAPPED"),
    /**
     * The charity list and detail views have displayed entries separate from the card.
     */
    ESICharityListDisplayed("ESI_CHARITY_LIST_DISPLAYED"),
    ESICharityDetailDisplayed("ESI_CHARITY_DETAIL_DISPLAYED"),

    // Partner Refill Card
    ESIRefillCardDisplayed("ESI_REFILL_CARD_DISPLAYED"),
    ESIRefillCardViewHistoryTapped("ESI_REFILL_CARD_VIEW_HISTORY_TAPPED"),
    ESIRefillCardDismissTapped("ESI_REFILL_CARD_DISMISS_TAPPED"),

    // Partner Activation Modal
    ESIActivationModalDisplayed("ESI_ACTIVATION_MODAL_DISPLAYED"),
    ESIActivationModalButtonTapped("ESI_ACTIVATION_MODAL_BUTTON_TAPPED"),

    // Partner Verify Birthday Modal
    ESIVerifyBirthdayDisplayed("ESI_PRE_POP_BIRTHDAY_CONFIRMATION_SHOWED"),
    /**
     * The identifier writes Esi in mixed case, unlike the ESI prefix on its neighbours.
     */
    EsiPrePopBirthdayConfirmationButtonPressed("ESI_PRE_POP_BIRTHDAY_CONFIRMATION_BUTTON_PRESSED"),

    /**
     * This string carries the ESI_ prefix; PrePopMedListShown in the NUX section has the same
     * words without it.
     */
    ESIPrePopMedListShown("ESI_PRE_POP_MED_LIST_SHOWED"),
    /**
     * The identifier says ESIMessage but the string is ESI_INBOX_MESSAGE_WILL_APPEAR.
     */
    ESIMessageWillAppear("ESI_INBOX_MESSAGE_WILL_APPEAR"),
    ESIPrePopMedListButtonPressed("ESI_PRE_POP_MED_LIST_BUTTON_PRESSED"),
    ESICharityViewed("ESI_CHARITY_VIEWED"),
    ESICharitySelected("ESI_CHARITY_SELECTED"),
    ESIPharmacyRefillCardTapped("ESI_PHARMACY_REFILL_CARD_TAPPED"),

    // MI HP Messaging
    MIHPEventPrimaryMessageAdded("MI_HP_PRIMARY_MESSAGE_ADDED"),
    MIHPEventPrimaryCardViewed("MI_HP_PRIMARY_CARD_VIEWED"),
    MIHPEventPrimaryCardViewMessageTapped("MI_HP_PRIMARY_CARD_VIEW_MESSAGE_TAPPED"),
    MIHPEventPrimaryCardDismissTapped("MI_HP_PRIMARY_CARD_DISMISS_TAPPED"),
    /**
     * The preview identifiers omit Card while the strings include it:
     * MI_HP_PRIMARY_CARD_MESSAGE_PREVIEW_.
     */
    MIHPEventPrimaryMessagePreviewViewed("MI_HP_PRIMARY_CARD_MESSAGE_PREVIEW_VIEWED"),
    MIHPEventPrimaryMessagePreviewTapped("MI_HP_PRIMARY_CARD_MESSAGE_PREVIEW_TAPPED"),
    MIHPEventPrimaryMessageViewed("MI_HP_PRIMARY_MESSAGE_VIEWED"),
    MIHPEventPrimaryMessageCallTapped("MI_HP_PRIMARY_MESSAGE_CALL_TAPPED"),
    /**
     * The secondary messages use a card and a modal, each reporting its own call and cancel or
     * dismiss taps.
     */
    MIHPEventSecondaryMessageAdded("MI_HP_SECONDARY_MESSAGE_ADDED"),
    MIHPEventSecondaryCardViewed("MI_HP_SECONDARY_CARD_VIEWED"),
    MIHPEventSecondaryCardDismissTapped("MI_HP_SECONDARY_CARD_DISMISS_TAPPED"),
    MIHPEventSecondaryCardCallNowTapped("MI_HP_SECONDARY_CARD_CALL_NOW_TAPPED"),
    MIHPEventSecondaryModalCancelTapped("MI_HP_SECONDARY_MODAL_CANCEL_TAPPED"),
    MIHPEventSecondaryModalCallTapped("MI_HP_SECONDARY_MODAL_CALL_TAPPED"),

    // Inbox
    ProviderMessageWillAppear("PROVIDER_MESSAGE_WILL_APPEAR"),

    // Banner Notifications Events
    BannerNotificationClicked("BANNER_NOTIFICATION_CLICKED"),
    BannerCancelClicked("BANNER_NOTIFICATION_CANCEL_CLICKED"),
    BannerSwiped("BANNER_NOTIFICATION_SWIPED"),
    BannerClosed("BANNER_NOTIFICATION_CLOSED"),

    // Remote Feature - Refill
    RefillPrompted("REFILL_PROMPTED"),
    /**
     * This string matches the string of CardRefillPharmacyMedMenuDismissTapped except for letter
     * case.
     */
    RefillDismissed("CARD_REFILL_PHARMACY_MED_MENU_DISMISS_TAPPED"),

    // Remote Feature - Order
    OrderStarted("ORDER_STARTED"),
    OrderCompleted("ORDER_COMPLETED"),
    OrderCancelled("ORDER_CANCELLED"),

    // Remote Feature - Quanity
    UpdateQuantityPrompted("UPDATE_QTY_PROMPTED"),
    /**
     * The string ties this dismissal to the update quantity card menu, alongside the
     * CardUpdateQuantityMedMenu entries.
     */
    UpdateQuantityDismissed("CARD_UPDATE_QUANTITY_MED_MENU_DISMISS_TAPPED"),
    /**
     * This string matches the string of UpdateQuantityModalConfirmTapped except for letter case.
     */
    MedQuantityEdited("UPDATE_QUANTITY_MODAL_CONFIRM_TAPPED"),
    /**
     * MedIsEmpty is a state report, not a user tap.
     */
    MedIsEmpty("MED_IS_EMPTY"),

    //Messaging Events
    MessageDelivered("MESSAGE_DELIVERED"),
    MessageOpened("MESSAGE_OPENED"),

    KissmetricsIDChanged("KISSMETRICS_ID_CHANGED"),
    /**
     * CustomEvent carries no detail in its string; any detail must come from elsewhere.
     */
    CustomEvent("CUSTOM_EVENT"),

    /**
     * ForwardButtonTapped is a single entry with no screen name in its string.
     */
    ForwardButtonTapped("FORWARD_BUTTON_TAPPED"),

    /**
     * Create profile entries cover submit and back plus opened and selected pairs for the
     * date-of-birth and gender pickers.
     */
    CreateProfileSubmitTapped("CREATE_PROFILE_SUBMIT_TAPPED"),
    CreateProfileBackTapped("CREATE_PROFILE_BACK_TAPPED"),

    CreateProfileDOBPickerOpened("CREATE_PROFILE_DOB_PICKER_OPENED"),
    CreateProfileDOBValueSelected("CREATE_PROFILE_DOB_VALUE_SELECTED"),

    CreateProfileGenderPickerOpened("CREATE_PROFILE_GENDER_PICKER_OPENED"),
    CreateProfileGenderValueSelected("CREATE_PROFILE_GENDER_VALUE_SELECTED"),

    CreateProfileScreenAppeared("CREATE_PROFILE_SCREEN_APPEARED"),

    /**
     * Adding and editing a schedulable are generic entries, separate from the type-specific add
     * success events.
     */
    SchedulableAdded("SCHEDULABLE_ADDED"),
    SchedulableEdited("SCHEDULABLE_EDITED"),

    /**
     * These strings are written in the same mixed case as their identifiers, unlike most
     * upper-case strings.
     */
    HIPAAAuthScreenAppeared("HIPAAAuthScreenAppeared"),
    HIPAAAuthScreenSendEmailTapped("HIPAAAuthScreenSendEmailTapped"),
    HIPAAAuthScreenDeclineTapped("HIPAAAuthScreenDeclineTapped"),
    HIPAAAuthScreenAcceptTapped("HIPAAAuthScreenAcceptTapped"),
    HIPAAAuthScreenRevokeTapped("HIPAAAuthScreenRevokeTapped"),
    HIPAAAuthPremiumContentCellTapped("HIPAAAuthPremiumContentCellTapped"),

    // AB TEST USER EVENTS
    UserInABTest("UserInABTest"),

    // NUX Custom Message Events
    NUXLoginTapped("NUX_LOGIN_TAPPED"),
    DeactivatedCodeModalViewed("DEACTIVATED_CODE_MODAL_VIEWED"),

    // NUX Flow
    NuxStartInterstitialPresented("NUX_START_INTERSTITIAL_PRESENTED"),
    NuxStartInterstitialAddMedsTapped("NUX_START_INTERSTITIAL_ADD_MEDS_TAPPED"),

    // NUX Birthday Verification
    ESIPrepopBirthdayConfirmationFailed("ESI_PRE_POP_BIRTHDAY_CONFIRMATION_FAILED"),
    NUXBirthdayVerificationSkipTapped("NUX_BIRTHDAY_VERIFICATION_SKIP_TAPPED"),
    /**
     * The skip modal answers use Nux in mixed case, while the entries around them use NUX; only
     * the identifier case differs.
     */
    NuxBirthdayVerificationSkipModalConfirmedTapped("NUX_BIRTHDAY_VERIFICATION_SKIP_MODAL_CONFIRMED_TAPPED"),
    NuxBirthdayVerificationSkipModalDeclinedTapped("NUX_BIRTHDAY_VERIFICATION_SKIP_MODAL_DECLINED_TAPPED"),
    NUXBirthdayVerificationBackTapped("NUX_BIRTHDAY_VERIFICATION_BACK_TAPPED"),

    // NUX Select Med
    NUXSelectMedBackTapped("NUX_SELECT_MED_BACK_TAPPED"),
    NUXSelectMedContinueTapped("NUX_SELECT_MED_CONTINUE_TAPPED"),
    NUXSelectMedSelectedMed("NUX_SELECT_MED_SELECTED_MED"),
    NUXSelectMedAddDifferentMedTapped("NUX_SELECT_MED_ADD_DIFFERENT_MED_TAPPED"),

    // NUX Pre Pop Med List
    PrePopMedListShown("PRE_POP_MED_LIST_SHOWED"),

    // NUX Free Text Search
    NUXSearchMedBackTapped("NUX_SEARCH_MED_BACK_TAPPED"),
    /**
     * The string omits MED: NUX_SEARCH_CONTINUE_TAPPED.
     */
    NUXSearchMedContinueTapped("NUX_SEARCH_CONTINUE_TAPPED"),
    NUXSearchMedSelectedMed("NUX_SEARCH_MED_SELECTED_MED"),
    NUXSearchMedAppeared("NUX_SEARCH_MED_APPEARED"),
    /**
     * These three entries mirror the MedicationSearchAddUserDefinedMed entries with a NUX_ prefix.
     */
    NuxAddUserDefinedMedFromNormalSearch("NUX_ADD_USER_DEFINED_MED_FROM_NORMAL_SEARCH"),
    NuxAddUserDefinedMedFromFuzzySearch("NUX_ADD_USER_DEFINED_MED_FROM_FUZZY_SEARCH"),
    NuxAddUserDefinedMedFromNoResults("NUX_ADD_USER_DEFINED_MED_FROM_NO_RESULTS"),

    // NUX What's Next
    NUXWhatsNextPage1Appeared("NUX_WHATS_NEXT_PAGE_1_APPEARED"),
    NUXWhatsNextPage2Appeared("NUX_WHATS_NEXT_PAGE_2_APPEARED"),
    NUXWhatsNextPage3Appeared("NUX_WHATS_NEXT_PAGE_3_APPEARED"),
    NUXWhatsNextAddMoreTapped("NUX_WHATS_NEXT_ADD_MORE_TAPPED"),
    NUXWhatsNextDoneTapped("NUX_WHATS_NEXT_DONE_TAPPED"),

    // NUX Teaching Moment
    TeachingMomentStep1BackTapped("NUX_TEACHING_MOMENT_STEP_1_BACK_TAPPED"),
    NuxTeachingMomentStep1Appeared("NUX_TEACHING_MOMENT_STEP_1_APPEARED"),
    TeachingMomentStep2BackTapped("NUX_TEACHING_MOMENT_STEP_2_BACK_TAPPED"),
    NuxTeachingMomentStep2Appeared("NUX_TEACHING_MOMENT_STEP_2_APPEARED"),
    NuxMedTakeTapped("NUX_MED_TAKE_TAPPED"),
    NuxMedNotYetTapped("NUX_MED_NOT_YET_TAPPED"),
    TeachingMomentStep3BackTapped("NUX_TEACHING_MOMENT_STEP_3_BACK_TAPPED"),
    NuxTeachingMomentStep3Appeared("NUX_TEACHING_MOMENT_STEP_3_APPEARED"),
    TeachingMomentStep4BackTapped("NUX_TEACHING_MOMENT_STEP_4_BACK_TAPPED"),
    NuxTeachingMomentStep4Appeared("NUX_TEACHING_MOMENT_STEP_4_APPEARED"),
    NuxTeachingMomentStep4EditTapped("NUX_TEACHING_MOMENT_STEP_4_EDIT_TAPPED"),
    TeachingMomentStep4SaveTapped("NUX_TEACHING_MOMENT_STEP_4_SAVE_TAPPED"),

    // Added Med List
    NUXAddedMedListBackTapped("NUX_ADDED_MED_LIST_BACK_TAPPED"),
    NUXAddedMedListAppeared("NUX_ADDED_MED_LIST_APPEARED"),
    NUXAddedMedListContinueTapped("NUX_ADDED_MED_LIST_CONTINUE_TAPPED"),
    NUXAddedMedListAddDifferentMedTapped("NUX_ADDED_MED_LIST_ADD_DIFFERENT_MED_TAPPED"),

    // Habit Recommendations
    NUXHabitBackTapped("NUX_HABIT_BACK_TAPPED"),
    NUXHabitSkipTapped("NUX_HABIT_SKIP_TAPPED"),
    NUXHabitsRecommended("NUX_HABITS_RECOMMENDED"),
    NUXNoHabitsRecommended("NUX_NO_HABITS_RECOMMENDED"),
    /**
     * RecommendedHabits and AddedHabit carry no NUX prefix, although they sit with the NUX habit
     * entries.
     */
    RecommendedHabits("RECOMMENDED_HABITS"),
    AddedHabit("ADDED_HABIT"),
    /**
     * The query failure entry is the error outcome next to the recommended and no-recommendation
     * entries.
     */
    HabitRecommendationQueryFailure("HABIT_RECOMMENDATION_QUERY_FAILURE"),

    // Raffle

    CardRaffleUnderleveledTapped("CARD_RAFFLE_UNDERLEVELED_TAPPED"),
    CardRaffleAlreadyWonTapped("CARD_RAFFLE_ALREADY_WON_TAPPED"),
    CardRaffleCountdownTapped("CARD_RAFFLE_COUNTDOWN_TAPPED"),
    CardRaffleReadyToPlayTapped("CARD_RAFFLE_READY_TO_PLAY_TAPPED"),
    CardRaffleReadyToPlayPresented("CARD_RAFFLE_READY_TO_PLAY_PRESENTED"),

    /**
     * The play raffle screen reports presented, dismiss, play, won or lost taps, and the results
     * snapshot.
     */
    PlayRafflePresented("PLAY_RAFFLE_PRESENTED"),
    PlayRaffleDismissTapped("PLAY_RAFFLE_DISMISS_TAPPED"),
    PlayRafflePlayTapped("PLAY_RAFFLE_PLAY_TAPPED"),
    PlayRaffleUserWonTapped("PLAY_RAFFLE_USER_WON_TAPPED"),
    PlayRaffleUserLostTapped("PLAY_RAFFLE_USER_LOST_TAPPED"),
    PlayRaffleResultsSnapshotPresented("PLAY_RAFFLE_RESULTS_SNAPSHOT_PRESENTED"),

    /**
     * The raffle winner lookup has separate endpoint and response error entries.
     */
    RaffleWinnerEndpointError("RAFFLE_WINNER_ENDPOINT_ERROR"),
    RaffleWinnerResponseError("RAFFLE_WINNER_RESPONSE_ERROR"),

    // Community Events
    CommunityJoinGroupCardAppeared("COMMUNITY_JOIN_GROUP_CARD_APPEARED"),
    CommunityJoinGroupCardJoinTapped("COMMUNITY_JOIN_GROUP_CARD_JOIN_TAPPED"),
    CommunityJoinGroupCardNotNowTapped("COMMUNITY_JOIN_GROUP_CARD_NOT_NOW_TAPPED"),
    CommunityJoinGroupCardNotNowConfirmTapped("COMMUNITY_JOIN_GROUP_CARD_NOT_NOW_CONFIRM_TAPPED"),
    CommunityJoinGroupCardNotNowCancelTapped("COMMUNITY_JOIN_GROUP_CARD_NOT_NOW_CANCEL_TAPPED"),

    /**
     * The community card has one appeared entry for each state: updates, prompt and default.
     */
    CommunityCardUpdatesAppeared("COMMUNITY_CARD_UPDATES_APPEARED"),
    CommunityCardPromptAppeared("COMMUNITY_CARD_PROMPT_APPEARED"),
    CommunityCardDefaultAppeared("COMMUNITY_CARD_DEFAULT_APPEARED"),

    CommunityNameScreenAppeared("COMMUNITY_NAME_SCREEN_APPEARED"),
    CommunityNameScreenBackTapped("COMMUNITY_NAME_SCREEN_BACK_TAPPED"),
    CommunityNameScreenNextTapped("COMMUNITY_NAME_SCREEN_NEXT_TAPPED"),

    CommunityConnectedScreenAppeared("COMMUNITY_CONNECTED_SCREEN_APPEARED"),
    CommunityConnectedScreenCloseTapped("COMMUNITY_CONNECTED_SCREEN_CLOSE_TAPPED"),
    CommunityConnectedScreenNextTapped("COMMUNITY_CONNECTED_SCREEN_NEXT_TAPPED"),

    CommunityMyGroupHomeScreenCardAppeared("COMMUNITY_MY_GROUP_HOME_SCREEN_CARD_APPEARED"),
    CommunityMyGroupHomeScreenCardTapped("COMMUNITY_MY_GROUP_HOME_SCREEN_CARD_TAPPED"),

    /**
     * The my group screen and its info panel each have their own offline appeared and retry
     * entries.
     */
    CommunityMyGroupAppeared("COMMUNITY_MY_GROUP_APPEARED"),
    CommunityMyGroupBackTapped("COMMUNITY_MY_GROUP_BACK_TAPPED"),
    CommunityMyGroupOfflineScreenAppeared("COMMUNITY_MY_GROUP_OFFLINE_SCREEN_APPEARED"),
    CommunityMyGroupOfflineScreenRetryTapped("COMMUNITY_MY_GROUP_OFFLINE_SCREEN_RETRY_TAPPED"),
    CommunityMyGroupMessageBoxTapped("COMMUNITY_MY_GROUP_MESSAGE_BOX_TAPPED"),
    CommunityMyGroupMessageSubmitted("COMMUNITY_MY_GROUP_MESSAGE_SUBMITTED"),
    CommunityMyGroupInfoTapped("COMMUNITY_MY_GROUP_INFO_TAPPED"),
    CommunityMyGroupInfoAppeared("COMMUNITY_MY_GROUP_INFO_APPEARED"),
    CommunityMyGroupInfoCancelTapped("COMMUNITY_MY_GROUP_INFO_CANCEL_TAPPED"),
    CommunityMyGroupInfoOfflineScreenAppeared("COMMUNITY_MY_GROUP_INFO_OFFLINE_SCREEN_APPEARED"),
    CommunityMyGroupInfoOfflineScreenRetryTapped("COMMUNITY_MY_GROUP_INFO_OFFLINE_SCREEN_RETRY_TAPPED"),

    /**
     * Profile views separate tapping from the screen actually appearing, and viewing another
     * profile from chat has its own entry.
     */
    CommunityViewMyProfileTapped("COMMUNITY_VIEW_MY_PROFILE_TAPPED"),
    CommunityViewOtherProfileTapped("COMMUNITY_VIEW_OTHER_PROFILE_TAPPED"),
    CommunityViewOtherProfileFromChat("COMMUNITY_VIEW_OTHER_PROFILE_FROM_CHAT"),
    CommunityViewMyProfileAppeared("COMMUNITY_VIEW_MY_PROFILE_APPEARED"),
    CommunityViewOtherProfileAppeared("COMMUNITY_VIEW_OTHER_PROFILE_APPEARED"),
    CommunityProfileEditTapped("COMMUNITY_PROFILE_EDIT_TAPPED"),
    CommunityProfileEditSaveTapped("COMMUNITY_PROFILE_EDIT_SAVE_TAPPED"),

    /**
     * Message heart, unheart, edit and delete each have their own entry.
     */
    CommunityMessageHeartTapped("COMMUNITY_MESSAGE_HEART_TAPPED"),
    CommunityMessageUnheartTapped("COMMUNITY_MESSAGE_UNHEART_TAPPED"),
    CommunityEditMessageMenuTapped("COMMUNITY_EDIT_MESSAGE_MENU_TAPPED"),
    CommunityEditMessageTapped("COMMUNITY_EDIT_MESSAGE_TAPPED"),
    CommunityDeleteMessageTapped("COMMUNITY_DELETE_MESSAGE_TAPPED"),

    /**
     * Opt-in group cards come in regular and sticky forms, each with its own appeared entry.
     */
    CommunityOptInGroupCardAppeared("COMMUNITY_OPT_IN_GROUP_CARD_APPEARED"),
    CommunityOptInGroupCardLearnMoreTapped("COMMUNITY_OPT_IN_GROUP_CARD_LEARN_MORE_TAPPED"),
    CommunityOptInGroupCardDismissTapped("COMMUNITY_OPT_IN_GROUP_CARD_DISMISS_TAPPED"),
    CommunityOptInStickyGroupCardAppeared("COMMUNITY_OPT_IN_STICKY_GROUP_CARD_APPEARED"),
    CommunityOptInStickyGroupCardTapped("COMMUNITY_OPT_IN_STICKY_GROUP_CARD_TAPPED"),

    /**
     * There is one appeared entry per onboarding screen, numbered 1 to 10 in both identifier and
     * string.
     */
    CommunityOnboardingScreen1Appeared("COMMUNITY_ONBOARDING_SCREEN_1_APPEARED"),
    CommunityOnboardingScreen2Appeared("COMMUNITY_ONBOARDING_SCREEN_2_APPEARED"),
    CommunityOnboardingScreen3Appeared("COMMUNITY_ONBOARDING_SCREEN_3_APPEARED"),
    CommunityOnboardingScreen4Appeared("COMMUNITY_ONBOARDING_SCREEN_4_APPEARED"),
    CommunityOnboardingScreen5Appeared("COMMUNITY_ONBOARDING_SCREEN_5_APPEARED"),
    CommunityOnboardingScreen6Appeared("COMMUNITY_ONBOARDING_SCREEN_6_APPEARED"),
    CommunityOnboardingScreen7Appeared("COMMUNITY_ONBOARDING_SCREEN_7_APPEARED"),
    CommunityOnboardingScreen8Appeared("COMMUNITY_ONBOARDING_SCREEN_8_APPEARED"),
    CommunityOnboardingScreen9Appeared("COMMUNITY_ONBOARDING_SCREEN_9_APPEARED"),
    CommunityOnboardingScreen10Appeared("COMMUNITY_ONBOARDING_SCREEN_10_APPEARED"),

    CommunityPreparingGroupCardAppeared("COMMUNITY_PREPARING_GROUP_CARD_APPEARED"),
    CommunityPreparingGroupCardEditPreferencesTapped("COMMUNITY_PREPARING_GROUP_CARD_EDIT_PREFERENCES_TAPPED"),

    /**
     * The tutorial sliders are numbered in words (ONE, TWO, THREE), unlike the numbered onboarding
     * screens above.
     */
    CommunityOnboardingTutorialAppeared("COMMUNITY_ONBOARDING_TUTORIAL_APPEARED"),
    CommunityOnboardingTutorialSliderOneAppeared("COMMUNITY_ONBOARDING_TUTORIAL_SLIDER_ONE_APPEARED"),
    CommunityOnboardingTutorialSliderTwoAppeared("COMMUNITY_ONBOARDING_TUTORIAL_SLIDER_TWO_APPEARED"),
    CommunityOnboardingTutorialSliderThreeAppeared("COMMUNITY_ONBOARDING_TUTORIAL_SLIDER_THREE_APPEARED"),
    /**
     * The identifier includes Tutorial but the string drops it:
     * COMMUNITY_ONBOARDING_GET_STARTED_TAPPED.
     */
    CommunityOnboardingTutorialGetStartedTapped("COMMUNITY_ONBOARDING_GET_STARTED_TAPPED"),
    CommunityOnboardingTutorialNotNowTapped("COMMUNITY_ONBOARDING_TUTORIAL_NOT_NOW_TAPPED"),

    CommunityOnboardingSaveTapped("COMMUNITY_ONBOARDING_SAVE_TAPPED"),

    /**
     * The summary and what's next screens close the onboarding, with three numbered-in-words
     * what's next sliders.
     */
    CommunityOnboardingSummaryScreenAppeared("COMMUNITY_ONBOARDING_SUMMARY_SCREEN_APPEARED"),
    CommunityOnboardingWhatsNextScreenAppeared("COMMUNITY_ONBOARDING_WHATS_NEXT_SCREEN_APPEARED"),
    CommunityOnboardingWhatsNextSliderOneAppeared("COMMUNITY_ONBOARDING_WHATS_NEXT_SLIDER_ONE_APPEARED"),
    CommunityOnboardingWhatsNextSliderTwoAppeared("COMMUNITY_ONBOARDING_WHATS_NEXT_SLIDER_TWO_APPEARED"),
    CommunityOnboardingWhatsNextSliderThreeAppeared("COMMUNITY_ONBOARDING_WHATS_NEXT_SLIDER_THREE_APPEARED"),

    // Registration Error Events
    RegistrationApiUnsuccessfulResponse("REGISTRATION_API_UNSUCCESSFUL_RESPONSE"),
    RegistrationApiError("REGISTRATION_API_ERROR"),
    /**
     * These error entries cover a schedule rule that failed to parse and a lost token.
     */
    InvalidRRULE("INVALID_RRULE"),
    LostDjangoToken("LOST_DJANGO_TOKEN"),

    NonMedMonthlySchedulable("NON_MED_MONTHLY_SCHEDULABLE"),

    /**
     * The string starts with a lower-case letter in camel case, unlike the upper-case strings
     * around it.
     */
    CouchDatabaseMetricsMeasured("couchDatabaseMetricsMeasured"),


    // Program card events
    TcProgramCardInfoIconTapped("tc_program_card_info_icon_tapped"),
    TcProgramCardCopayIconTapped("tc_program_card_copay_icon_tapped"),
    TcTreatmentOverviewTapped("tc_treatment_overview_tapped"),
    TcProgramCardPrescriptionsIconTapped("tc_program_card_prescriptions_icon_tapped"),
    TcProgramCardStatusIconTapped("tc_program_card_status_icon_tapped"),
    TcSupportScreenAppeared("tc_support_screen_appeared"),
    TcSupportScreenPhoneNumberTapped("tc_support_screen_phone_number_tapped"),

    TcCopaySavingsCardToastAppeared("tc_copay_savings_card_toast_appeared"),
    TcHomeScreenMyCardsTapped("tc_home_screen_my_cards_tapped"),
    TcMoreCardsTapped("tc_more_cards_tapped"),
    TcCopayCardAppeared("tc_copay_card_appeared"),
    TcCopayCardSupportNumberTapped("tc_copay_card_support_number_tapped"),
    TcCopayCardTermsTapped("tc_copay_card_terms_tapped"),
    TcCopayCardISITapped("tc_copay_card_isi_tapped"),
    TcCopayCardPrescribingInfoTapped("tc_copay_card_prescribing_info_tapped"),
    TcFirstFillReminderCardAppeared("tc_first_fill_reminder_card_appeared"),
    TcFirstFillReminderViewCardTapped("tc_first_fill_reminder_view_card_tapped"),
    TcFirstFillReminderDismissed("tc_first_fill_reminder_dismissed"),
    TcRefillReminderCardAppeared("tc_refill_reminder_card_appeared"),
    TcRefillReminderViewCardTapped("tc_refill_reminder_view_card_tapped"),
    TcRefillReminderDismissed("tc_refill_reminder_dismissed"),
    /**
     * The tc NUX screens are numbered 1 to 5, and only screen 5 has get-started and not-now taps.
     */
    TcNuxScreen1Appeared("tc_nux_screen_1_appeared"),
    TcNuxScreen2Appeared("tc_nux_screen_2_appeared"),
    TcNuxScreen3Appeared("tc_nux_screen_3_appeared"),
    TcNuxScreen4Appeared("tc_nux_screen_4_appeared"),
    TcNuxScreen5Appeared("tc_nux_screen_5_appeared"),
    TcNuxScreen5GetStartedTapped("tc_nux_screen_5_get_started_tapped"),
    TcNuxScreen5NotNowTapped("tc_nux_screen_5_not_now_tapped"),
    TcProgramOverviewAppeared("tc_program_overview_appeared"),
    TcProgramOverviewCompleteEnrollmentTapped("tc_program_overview_complete_enrollment_tapped"),
    /**
     * ID verify has a next tap and an unable-to-verify branch with call and not-now entries.
     */
    TcIDVerifyAppeared("tc_id_verify_appeared"),
    TcIDVerifyNextTapped("tc_id_verify_next_tapped"),
    TcIDVerifyUnableToVerifyAppeared("tc_id_verify_unable_to_verify_appeared"),
    TcIDVerifyUnableToVerifyCallTapped("tc_id_verify_unable_to_verify_call_tapped"),
    TcIDVerifyUnableToVerifyNotNowTapped("tc_id_verify_unable_to_verify_not_now_tapped"),
    TcPrescriptionListAppeared("tc_prescription_list_appeared"),
    TcPrescriptionListMedTapped("tc_prescription_list_med_tapped"),
    TcPrescriptionListNextTapped("tc_prescription_list_next_tapped"),
    /**
     * A consent-required entry leads into the consent screen entries that follow.
     */
    TcPrescriptionListConsentRequired("tc_prescription_list_consent_required"),
    TcConsentScreenAppeared("tc_consent_screen_appeared"),
    TcConsentScreenCancelTapped("tc_consent_screen_cancel_tapped"),
    TcConsentScreenConfirmTapped("tc_consent_screen_confirm_tapped"),
    TcConsentScreenContinueTapped("tc_consent_screen_continue_tapped"),
    TcPrescriptionMedAppeared("tc_prescription_med_appeared"),
    TcPrescriptionMedISITapped("tc_prescription_med_isi_tapped"),
    TcOnboardingCompletionAppeared("tc_onboarding_completion_appeared"),
    TcOnboardingCompletionDoneTapped("tc_onboarding_completion_done_tapped"),
    TcWelcomeModalAppeared("tc_welcome_modal_appeared"),
    TcTrackMedsHomeScreenCardTapped("tc_track_meds_home_screen_card_tapped"),
    TcMedStatusUpdateCardAppeared("tc_med_status_update_card_appeared"),
    TcMedStatusUpdateCardViewStatusTapped("tc_med_status_update_card_view_status_tapped"),
    TcMedStatusUpdateCardViewDismissed("tc_med_status_update_card_view_dismissed"),
    TcIssueEncounteredCardAppeared("tc_issue_encountered_card_appeared"),
    TcIssueEncounteredCardCallSupportTapped("tc_issue_encountered_card_call_support_tapped"),
    TcIssueEncounteredCardDismissed("tc_issue_encountered_card_dismissed"),
    /**
     * The case status tracker has appeared and view-meds entries.
     */
    TcCaseStatusTrackerAppeared("tc_case_status_tracker_appeared"),
    TcCaseStatusTrackerViewMedsTapped("tc_case_status_tracker_view_meds_tapped"),
    TcPrescriptionsHomeScreenCardTapped("tc_prescriptions_home_screen_card_tapped"),
    TcMorePrescriptionsTapped("tc_more_prescriptions_tapped"),
    TcPrescriptionListPOAppeared("tc_prescription_list_po_appeared"),
    TcPrescriptionListPOMedTapped("tc_prescription_list_po_med_tapped"),
    TcPrescriptionListPOBackTapped("tc_prescription_list_po_back_tapped"),
    TcIncompleteEnrollmentCardAppeared("tc_incomplete_enrollment_card_appeared"),
    TcIncompleteEnrollmentCardTryAgainTapped("tc_incomplete_enrollment_card_try_again_tapped"),
    TcScheduleHelperHomeScreenCardTapped("tc_schedule_helper_home_screen_card_tapped"),
    TcScheduleHelperInfoScreenAppeared("tc_schedule_helper_info_screen_appeared"),
    TcScheduleHelperInfoScreenBackTapped("tc_schedule_helper_info_screen_back_tapped"),
    TcScheduleHelperInfoScreenSetUpTapped("tc_schedule_helper_info_screen_set_up_tapped"),
    TcScheduleHelperMedTapped("tc_schedule_helper_med_tapped"),
    /**
     * The schedule helper wrap-up screens are numbered 1 to 3.
     */
    TcScheduleHelperWrapUpScreen1Appeared("tc_schedule_helper_wrap_up_screen_1_appeared"),
    TcScheduleHelperWrapUpScreen2Appeared("tc_schedule_helper_wrap_up_screen_2_appeared"),
    TcScheduleHelperWrapUpScreen3Appeared("tc_schedule_helper_wrap_up_screen_3_appeared"),
    TcTreatmentOverviewSetUpScheduleTapped("tc_treatment_overview_set_up_schedule_tapped"),

    // Personalized NUX Events
    PersonalizedNuxIntroAppeared("personalized_nux_intro_appeared"),
    PersonalizedNuxIntroGetStartedTapped("personalized_nux_intro_get_started_tapped"),
    PersonalizedNuxEnterNameAppeared("personalized_nux_enter_name_appeared"),
    PersonalizedNuxEnterNameSuccess("personalized_nux_enter_name_success"),
    PersonalizedNuxActivationCodeQuestionAppeared("personalized_nux_activation_code_question_appeared"),
    PersonalizedNuxActivationCodeQuestionNoCodeTapped("personalized_nux_activation_code_question_no_code_tapped"),
    PersonalizedNuxActivationCodeQuestionYesCodeTapped("personalized_nux_activation_code_question_yes_code_tapped"),


    // Activity Card / Progress Events
    ProgressCardEmptyStateAppeared("ProgressCardEmptyStateAppeared"),
    ProgressCardCompletedStateAppeared("ProgressCardCompletedStateAppeared"),
    ProgressCardAppeared("ProgressCardAppeared"),
    ProgressCardMarkProgressTapped("ProgressCardMarkProgressTapped"),
    ProgressCardEditProgressTapped("ProgressCardEditProgressTapped"),

    ActivitySectionTodayAppeared("ActivitySectionTodayAppeared"),
    ActivitySectionUpcomingAppeared("ActivitySectionUpcomingAppeared"),
    /**
     * This last constant ends with the semicolon that closes the list; adding a constant after it
     * means moving the semicolon to the new last entry.
     */
    ActivitySectionHistoryAppeared("ActivitySectionHistoryAppeared");

    /**
     * This list is shared by every constant and lives for the life of the class;
     * clearPerSessionEvents empties it. Enum constants are built before non-constant static fields
     * are set, and Java forbids touching this field from the constructor.
     */
    private static ArrayList<Event> loggedEventsInSession = new ArrayList<>();
    /**
     * This field holds the event string, distinct from Enum.name(), which returns the identifier.
     * Event.valueOf looks up the identifier, so passing it getName() or toString() fails for most
     * constants.
     */
    public String name;

    /**
     * The constructor only stores the event string; it runs once per constant while the class
     * loads.
     */
    private Event(String name) {
        this.name = name;
    }

    // Matches on the constant's name, not its analytics string
    @JsonCreator
    public static Event fromJson(String name) {
        // The scan walks a fresh copy from values() on each call, so a lookup costs one pass over
        // all constants. If two identifiers ever differed only in case, the one declared first
        // would win.
        for (Event eventName : Event.values()) {
            // equalsIgnoreCase returns false for a null argument, so a null input never matches
            // and falls through to Unknown. For example "ErrorCouchDataEmpty" matches, while the
            // event string "ERROR_COUCH_USER_DATA_EMPTY" does not.
            if (eventName.name().equalsIgnoreCase(name)) {
                return eventName;
            }
        }
        // Unmatched input is not an error. Renaming a constant means stored JSON carrying the old
        // identifier reads back as Unknown.
        return Event.Unknown;
    }

    /**
     * Each call builds a new Analytics object around the event and calls capture on it at once;
     * this method does not touch loggedEventsInSession.
     */
    public static void log(Event event) {
        Analytics analytics = new Analytics(event);
        analytics.capture();
    }

    /**
     * This returns the event string, not the identifier, for example "FAB_ADDMED_TAPPED" for
     * AddMedFABTapped.
     */
    public String getName() {
        return name;
    }

    /**
     * Serialisation uses the identifier, not the event string, so changing an event string leaves
     * JSON unchanged, while renaming a constant changes it.
     */
    @JsonValue
    public String toJson() {
        // The result comes from StringUtil.decapitalize applied to name(). If that changes only
        // letter case, fromJson's case-insensitive match reads it back as the same constant.
        return StringUtil.decapitalize(name());
    }

    /**
     * This empties the static list shared by all constants; it takes no per-constant action.
     */
    public static void clearPerSessionEvents() {
        loggedEventsInSession.clear();
    }

    /**
     * toString is overridden to return the event string, so string concatenation and logging show
     * the event string, not the identifier.
     */
    @Override
    public String toString() {
        return getName();
    }
}
