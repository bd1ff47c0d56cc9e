/*
 * Keys for event properties; each constant holds the literal string that is sent as the key.
 * toString returns that string, not the constant name, and there is no JSON creator, so nothing
 * here turns a key back into a constant.
 */
package com.lorvarex.globals.enums;

public enum EventProperty {
    Device("DEVICE"),
    UserLevel("USER_LEVEL"),
    SurveyId("SURVEY_ID"),
    /**
     * A key string need not match its constant name: ReminderTone sends "SOUND_SELECTED" and
     * BuddyAvatar sends "BUDDIES_AVATAR".
     */
    ReminderTone("SOUND_SELECTED"),
    SuppressEditHistoryModal("SUPPRESS_EDIT_HISTORY_MODAL"),
    PointsAwarded("POINTS_AWARDED"),
    PointsAwardedFor("POINTS_AWARDED_FOR"),
    BadgeAwardedFor("BADGE_AWARDED_FOR"),
    GiftId("GIFT_ID"),
    URL("URL"),
    RunningVersion("RUNNING_VERSION"),
    RequiredVersion("REQUIRED_VERSION"),
    RemoteAlertId("REMOTE_ALERT_ID"),
    GiftNumber("GIFT_NUMBER"),
    FeatureTitle("FEATURE_TITLE"),
    Partner("PARTNER"),
    HabitItemInList("HABIT_ITEM_IN_LIST"),
    GoogleFitDailyCount("GOOGLE_FIT_DAILY_COUNT_VAL"),
    GoogleFitAuthFailedReason("GOOGLE_FIT_AUTH_FAILED_REASON"),
    HabitName("HABIT_NAME"),
    SnoozeTime("SNOOZE_TIME"),
    RefillReminderDay("REFILL_REMINDER_DAY"),
    BuddyAvatar("BUDDIES_AVATAR"),
    /**
     * From this point the keys are camelCase rather than upper snake case, and they are sent
     * exactly as written.
     */
    NumDrugNamesFound("numDrugNamesFound"),
    Query("query"),
    SelectedDrugName("selectedDrugName"),
    SelectedIndex("selectedIndex"),
    Key("key"),
    WasRecommended("wasRecommended");

    private String name;

    EventProperty(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return this.getName();
    }
}
