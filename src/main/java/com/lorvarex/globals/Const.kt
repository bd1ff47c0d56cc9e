/*
 * Gathers the app's fixed values into one singleton object. These cover ids for alarms,
 * notifications, jobs and activity requests, and keys for intents, preferences and API parameters.
 * They also cover HTTP status codes, point awards, ranges for health readings, and the fixed
 * choice lists that pickers offer. Plain strings and numbers are compile-time consts, which are
 * inlined wherever they are used. Lists, arrays and the two URL values are @JvmField fields built
 * once, in declaration order, when the object is first loaded.
 */
package com.lorvarex.globals

import com.lorvarex.R
import com.lorvarex.globals.enums.Color
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.globals.enums.Morph
import com.lorvarex.struct.Level

object Const {

    /**
     * The three alarm ids are distinct from one another; reusing a number would make two alarms
     * indistinguishable wherever they are compared by id.
     */
    const val ALARM_ID_SCHEDULABLES: Int = 0
    const val ALARM_ID_STEPS: Int = 1
    const val ALARM_ID_RAFFLE: Int = 2

    /**
     * NOTIFICATION_ID_RAFFLE 102 follows the summary ids 100 and 101 below, so the three
     * notification ids don't clash; the job ids reuse 100 to 104, but Android numbers jobs and
     * notifications in separate systems.
     */
    const val NOTIFICATION_ID_RAFFLE: Int = 102

    const val NOTIFICATION_TYPE_SCHEDULABLE = "schedulable"
    const val NOTIFICATION_TYPE_REFILL = "refill"

    const val SUMMARY_NOTIFICATION_ID_SCHEDULABLE: Int = 100
    const val SUMMARY_NOTIFICATION_ID_REFILL: Int = 101

    //region JOB_IDS
    const val JOB_ID_TASKS: Int = 100
    const val JOB_ID_ALARM: Int = 101
    const val JOB_ID_STEPS: Int = 102
    const val JOB_ID_STEPS_RECORDING: Int = 103
    const val JOB_ID_BANNER_SERVICE: Int = 104
    //endregion

    //region STEPS_RECORDING
    const val STEPS_BATCH_LATENCY_5s: Int = 5000000
    const val STEPS_BATCH_LATENCY_10s: Int = 10000000
    //endregion

    //region PERMISSION_REQUESTS
    const val PERMISSION_REQUEST: Int = 111
    const val REQUEST_INVITE_SMS_PICKER: Int = 1
    const val REQUEST_INVITE_EMAIL_PICKER: Int = 2
    const val REQUEST_GOOGLE_FIT_AUTH: Int = 3
    const val REQUEST_DRAW_OVER_APPS: Int = 4
    const val REQUEST_IMAGE: Int = 5
//endregion

    const val ICON_SIZE: Int = 192
    /**
     * Against ICON_SIZE 192, a radius of 24 rounds one eighth of each edge, while 180 is well
     * above half the size (96).
     */
    const val ICON_CORNER_RADIUS: Int = 24
    const val ICON_CORNER_RADIUS_CIRCLE: Int = 180

    const val HUB_ACTIVATION_CODE = "hub_activation_code"

    /**
     * Android alpha runs from 0 to 255, so MAX_ALPHA is fully opaque and QUARTER_ALPHA 64 is 255 /
     * 4 = 63.75 rounded up.
     */
    const val MAX_ALPHA = 255

    const val QUARTER_ALPHA = 64

    /**
     * Six of these ids begin with the same text as REDUX_PREFIX, so a match on that prefix finds
     * them but not GIFT_ID, ROLE_USER or USER_PROFILE_ID; five end in an underscore, USER_ID does
     * not.
     */
    const val CARERECIPIENT_ID = "reduxCareRecipient_"
    const val DAY_ID = "reduxDay_"
    const val GIFT_ID = "giftinfo"
    const val MONTH_ID = "reduxMonth_"
    const val QUANTITY_ID = "reduxQuantity_"
    const val RECORDER_ID = "reduxRecorder_"
    const val ROLE_USER = "roleUser"
    const val USER_ID = "reduxUser"
    const val USER_PROFILE_ID = "userProfile"

    const val NOTIFICATION_TYPE_DEFAULT = "default"
    const val NOTIFICATION_TYPE_RAFFLE = "raffle"


    /**
     * Two awards are 5 points and the other six are 10.
     */
    const val POINTS_FIRST_MED = 5
    const val POINTS_FIRST_CARE_RECIPIENT = 10
    const val POINTS_DAILY_MED_POINTS = 10
    const val POINTS_TEACH_MED = 5
    const val POINTS_FIRST_HABIT = 10
    const val POINTS_INVITE_FRIEND = 10
    const val POINTS_SURVEY = 10
    const val POINTS_REGISTER = 10

    const val PARAM_ACTIVE = "active"
    const val PARAM_AC = "ac"
    const val PARAM_APP_VERSION = "app_version"
    const val PARAM_CHECKIN = "checkin"
    /**
     * PARAM_DEVICE_ID and PREF_DEVICE_ID hold the same text, as do PARAM_VALUE_ESI and
     * ACTIVATION_TAG_ESI; at runtime the strings are equal, and changing only one of a pair makes
     * them differ.
     */
    const val PARAM_DEVICE_ID = "device_id"
    const val PARAM_FORMAT = "format"
    const val PARAM_HABIT = "habit"
    const val PARAM_HABIT_H = "h"
    const val PARAM_HARDWARE_PLATFORM = "hardware_platform"
    const val PARAM_LEVEL = "level"
    const val PARAM_LIMIT = "limit"
    const val PARAM_MED = "med"
    const val PARAM_MED_ID = "medid"
    const val PARAM_MED_NAME = "medname"
    const val PARAM_MED_M = "m"
    const val PARAM_MESSAGE_ID = "messageId"
    const val PARAM_MESSAGE_TYPE = "paramMessageType"
    const val PARAM_NAME = "name"
    const val PARAM_NAME_VIEW = "nameView"
    const val PARAM_OFFSET = "offset"
    const val PARAM_OS = "os"
    const val PARAM_OS_VERSION = "os_version"
    const val PARAM_OTHER_MED_NAME = "otherMedName"
    const val PARAM_PASSWORD = "password"
    const val PARAM_READ = "read"
    const val PARAM_REGISTRATION_ID = "registration_id"
    const val PARAM_SELECTED_PRESC = "selected"
    const val PARAM_STATUS = "status"
    const val PARAM_STORY = "story"
    const val PARAM_TREATMENT_OVERVIEW = "to"
    const val PARAM_TO_LAST_PAGE = "to_last"
    const val PARAM_TO_PROGRAM = "treatment_overview_program"
    const val PARAM_TO_TAB = "treatment_overview_tab"
    const val PARAM_TYPE = "type"
    const val PARAM_USER = "user"
    const val PARAM_USERDATA = "userdata"
    const val PARAM_USERNAME = "username"
    const val PARAM_USER_ID = "user_id"

    const val PARAM_PARTNER = "partner"
    const val PARAM_VALUE = "value"
    const val PARAM_VALUE_ESI = "esi"
    const val PARAM_VALUE_MEDS = "meds"
    const val PARAM_VALUE_JSON = "json"
    const val PARAM_DEMO_AC = "demo_ac"
    const val PARAM_VALUE_SURVEY_SCALE = "scale"
    const val PARAM_SUBJECT = "subject"
    const val PARAM_BODY = "body"
    const val PARAM_ALIAS = "alias"
    const val PARAM_VALUE_OS = "android"
    const val PARAM_PROFILE = "profile"
    const val PARAM_MESSAGE = "param_message"
    const val PARAM_VALUE_BIRTHDAY = "birthday"
    const val PARAM_VALUE_BIRTH_YEAR = "birth_year"
    const val PARAM_PRODUCT_ID = "product_id"

    const val LOCAL_HOST_DOMAIN = "localhost"
    /**
     * The API origin, read once from the system property "mango.api.origin" (a test or start command sets
     * it before the app starts, e.g. to a local server); the app's own origin otherwise.
     */
    @JvmField val API_ORIGIN: String = System.getProperty("mango.api.origin", "https://api.example")
    /** The remote alert file: on its static host, or under the API origin when that is set. */
    @JvmField val REMOTE_ALERT_URL: String = if (System.getProperty("mango.api.origin") == null)
        "https://static.medtracker.example/updates/android_alerts.json" else "$API_ORIGIN/updates/android_alerts.json"
    /**
     * Inside the Android emulator, localhost names the emulator itself, so this address is the
     * emulator's route to the host machine's loopback.
     */
    const val EMULATOR_LOCAL_BACKEND_ADDRESS = "10.0.2.2"
    /**
     * The android_asset form of a file URL makes a WebView load the page from the app's bundled
     * assets rather than from the network.
     */
    const val WELCOME_MESSAGE_URL = "file:///android_asset/inbox/welcome_message.html"


    /**
     * HTTP header names are case-insensitive, so the upper-case name is the same header as
     * Authorization.
     */
    const val HEADER_AUTHORIZATION = "AUTHORIZATION"

    const val OPEN_FRAGMENT_INTENT = "open_fragment"
    const val OPEN_FAB_ADD_MED = "open_fab_add_med"
    const val OPEN_NUX = "open_nux"
    const val OPEN_SUPPORT = "open_fragment_support"
    const val SCROLL_TO_SCHEDULE_CARD = "scroll_to_schedule"
    const val DELAY_REMINDER_DIALOG_INTENT = "delay_reminder"
    const val SHOW_HUB_MODAL = "show_hub_modal"
    const val SHOW_COPAY_MODAL = "show_copay_modal"

    const val SNOOZE_DELAY_DEFAULT = 15
    const val REFILL_REMINDER_DAY_DEFAULT = 5

    const val MINUTES_IN_HOUR = 60
    const val API_PAGE_SIZE = 20

    /**
     * API_STATUS_CODE_DEMO_ACTIVATION_NOT_ALLOWED shares 400 with this one, so comparing a status
     * alone can't tell them apart. API_STATUS_CODE_INVALID_REQUEST is 0, outside HTTP's range, so
     * no server status equals it.
     */
    const val API_STATUS_CODE_VERIFICATION_ERROR = 400
    const val API_STATUS_CODE_UNAUTHORIZED = 401
    const val API_STATUS_CODE_FORBIDDEN = 403
    const val API_STATUS_CODE_NOT_FOUND = 404
    const val API_STATUS_CODE_METHOD_NOT_ALLOWED = 405
    const val API_STATUS_CODE_DUPLICATE_ENTRY = 409
    const val API_STATUS_CODE_HIT_RATE_LIMIT = 429
    const val API_STATUS_CODE_TIMEOUT = 408
    const val API_STATUS_CODE_LOCKED_OUT = 503
    const val API_STATUS_CODE_SUCCESS = 200
    const val API_STATUS_CODE_SUCCESS_CREATED = 201
    const val API_STATUS_CODE_INVALID_REQUEST = 0
    const val API_STATUS_CODE_DEMO_ACTIVATION_NOT_ALLOWED = 400

    /**
     * Tags compare as exact strings, and their case differs. Most are lower case,
     * ACTIVATION_TAG_TC and ACTIVATION_TAG_ATHENEX are mixed case, and CHANTIX is the upper-case
     * form of ACTIVATION_TAG_CHANTIX.
     */
    const val ACTIVATION_TAG_CHANTIX = "chantix"
    const val ACTIVATION_TAG_ESI = "esi"
    const val ACTIVATION_TAG_CVS = "cvs"
    const val ACTIVATION_TAG_TC = "TrialCard"
    const val ACTIVATION_TAG_KP = "kp"
    const val ACTIVATION_TAG_MI_HP = "mi"
    const val ACTIVATION_TAG_ATHENEX = "Athenex"
    const val CHANTIX = "CHANTIX"

    const val REFILLED_SINCE_DAYS = 3

    const val PREF_WIPE_APP = "shouldWipeApp"
    const val PREF_DEVICE_ID = "device_id"
    const val PREF_LOGIN_ERROR_GENERIC = "loginErrorGeneric"
    const val PREF_LOGIN_ERROR_DOWNGRADE = "loginErrorDowngrade"

    //Intents
    const val INTENT_NOTIFICATION_TYPE = "notification_type"
    const val INTENT_ACTION_STEPS = "com.lorvarex.intent.action.StepsService"
    const val INTENT_ACTION_BANNER_CREATE = "action_banner_create"
    const val INTENT_ACTION_BANNER_CLOSE = "action_banner_close"
    const val INTENT_BANNER_MESSAGE = "banner_message"
    const val INTENT_BANNER_TITLE = "banner_time"
    const val INTENT_DEVICE_BOOT = "device_boot"
    const val INTENT_DEVICE_TIME_CHANGE = "device_time_change"
    const val INTENT_LOGOUT = "logout"
    const val INTENT_RECORD_STEPS = "record_steps"

    // couch webview analytics
    const val ANALYTICS_WEB_VIEW_INTERFACE = "ClientAnalyticsInterface"

    const val TYPE_FIRST_FILL = "first_fill"
    const val TYPE_SENT_TO_PHARMACY = "sent_to_pharmacy"
    const val TYPE_MEDS_SHIPPED = "meds_shipped"
    const val TYPE_REFILL_OVERDUE = "refill_overdue"
    const val TYPE_ISSUE_ENCOUNTERED = "issue_encountered"
    const val TYPE_MEDS_DELIVERED = "meds_delivered"
    const val TYPE_ENROLLMENT_RECEIVED = "enrollment_received"
    const val TYPE_COVERAGE_DETERMINED = "coverage_determined"

    const val PARAM_HUB_PRESCRIPTION_LIST = "hub_list"
    const val PARAM_LAST_UDATED = "last_updated_on"


    const val PARAM_WEBVIEW_TITLE = "title"
    const val PARAM_WEBVIEW_URL = "url"
    const val PARAM_ANALYTICS_USER_ID = "analytics_user_id"

    const val PARAM_ALERTS_PROGRAM = "program"

    const val PARAM_WINNER_ID="winnerid"

    //CBL
    const val CBL_DB_NAME = "mango"
    const val SQL_DB_NAME = "mango.db"
    const val REDUX_PREFIX = "redux"
    const val BUILD_TYPE_LOCAL_DEBUG = "debugOnLocal"
    const val BRANCH_DATA_ID = "~id"

    /**
     * Both are standard algorithm names that MessageDigest.getInstance accepts, spelled exactly as
     * that lookup expects.
     */
    const val ALGO_SHA256 = "SHA-256"
    const val ALFO_SHA1 = "SHA-1"

    /**
     * Temp Auth
     *
     */
    const val TEMP_AUTH_SALT =
        "TEMP_AUTH_SALT_PLACEHOLDER"
    const val COUCH_PASSWORD_KEY = "couchPassword"
    const val COUCH_DOMAIN = "couch"
    const val FIREBASE_TOKEN_KEY = "firebasePushToken"
    const val HAS_EVER_SYNCED_TOKEN_KEY = "hasEverSyncedTokenKey"

    const val TOKEN_KEY = "token"
    const val TOKEN_FIRST_NAME = "first_name"
    const val ERROR_REGISTER_FIREBASE_TOKEN = "errorFirebaseTokenRegister"

    //Surveys
    const val INTENT_SURVEY_ID = "survey_id"

    //region FIREBASE_KEYS
    const val CRASHLYTICS_KEY_ISSUE_ID = "issue_id"
    const val PARAM_ISSUE_ID = "id"
    //endregion
    // value ranges for weight, water, blood pressure and glucose
    const val weightLowerRange = 10
    const val weightUpperRange = 1000
    const val weightDefault = 150
    const val waterLowerRange = 1
    const val waterUpperRange = 10
    const val systolicLowerRange = 60
    const val systolicUpperRange = 250
    const val systolicDefault = 80
    const val diastolicLowerRange = 30
    const val diastolicUpperRange = 150
    const val diastolicDefault = 30
    const val glucoseLowerRange = 20
    const val glucoseUpperRange = 600
    const val glucoseDefault = 100
    const val glucoseWarningLevel = 70

    /**
     * TAKE_WINDOW_SECONDS restates TAKE_WINDOW_HOURS in seconds (4 * 60 * 60 = 14400), so changing
     * one without the other puts them out of step.
     */
    const val TAKE_WINDOW_HOURS = 4
    const val TAKE_WINDOW_SECONDS = 4 * 60 * 60
    const val SECONDS_IN_MINUTE = 60
    /**
     * These two are in minutes; multiply by SECONDS_IN_MINUTE to compare them with
     * TAKE_WINDOW_SECONDS, e.g. 30 minutes is 1800 seconds.
     */
    const val TAKE_FOLLOWUP_MINUTES = 10
    const val EARLY_TAKE_WINDOW_MINUTES = 30
    const val SINGLE_DAY_OFFSET = 1
    const val SINGLE_SECOND = 1

    const val ALERT_DOSES_REMAINING_QTY = 5

    /**
     * toList over an inclusive IntRange yields every integer from the lower to the upper bound.
     * weightValues has 1000 - 10 + 1 = 991 entries, and weightDefault 150 sits at index 150 - 10 =
     * 140, so an index is the value minus the lower bound.
     */
    @JvmField
    val weightValues = (weightLowerRange..weightUpperRange).toList()
    @JvmField
    val waterValues = (waterLowerRange..waterUpperRange).toList()
    @JvmField
    val systolicValues = (systolicLowerRange..systolicUpperRange).toList()
    /**
     * diastolicDefault 30 equals its lower bound and sits at index 0, systolicDefault 80 sits at
     * index 20, and glucoseDefault 100 sits at index 80 of 581 values.
     */
    @JvmField
    val diastolicValues = (diastolicLowerRange..diastolicUpperRange).toList()
    @JvmField
    val glucoseValues = (glucoseLowerRange..glucoseUpperRange).toList()

    @JvmField
    val defaultHabitRecommendation = HabitType.Water

    /**
     * partnerTags holds three of the activation tags; List.contains compares with equals, so a tag
     * in another case doesn't match.
     */
    @JvmField
    val partnerTags = listOf(
        ACTIVATION_TAG_CVS,
        ACTIVATION_TAG_KP,
        ACTIVATION_TAG_ESI
    )


    /**
     * Day counts 1 to 6 give 6 entries, and week counts 1 to 14 give 14.
     */
    @JvmField
    val frequency_numbers_days = (1..6).toList()
    @JvmField
    val frequency_numbers_weeks = (1..14).toList()
    /**
     * The list holds 34 strings. "2" to "30" fill indexes 0 to 28, then five labeled choices start
     * at index 29. Each labeled choice begins with its day count followed by a space, e.g. index
     * 29 is the 56-day one.
     */
    @JvmField
    val frequency_every_x_days = (2..30).toList().map { it.toString() } + listOf(
        "56 (8 weeks)",
        "84 (12 weeks)",
        "112 (16 weeks)",
        "168  (24 weeks)",
        "365 (1 year)"
    )

    const val PASSWORD_DISPLAY_LENGTH = 8
    const val MED_QUANTITY_DEFAULT = 30.0

    /**
     * TabletCircular is the first of these 39 forms and also appears in shapeChoices, so the same
     * value can come from either list.
     */
    @JvmField
    val formChoices = arrayOf(
        Morph.TabletCircular,
        Morph.Capsule,
        Morph.Bar,
        Morph.Concentrate,
        Morph.Cream,
        Morph.Drops,
        Morph.Elixir,
        Morph.Enema,
        Morph.Film,
        Morph.Foam,
        Morph.Gel,
        Morph.GelFormingSolution,
        Morph.GelWithApplicator,
        Morph.Granule,
        Morph.Gum,
        Morph.Inhaler,
        Morph.Injection,
        Morph.Kit,
        Morph.Liquid,
        Morph.Lotion,
        Morph.Lozenge,
        Morph.Ointment,
        Morph.Pad,
        Morph.Paste,
        Morph.Patch,
        Morph.Powder,
        Morph.PowderForInjection,
        Morph.Ring,
        Morph.Shampoo,
        Morph.Sponge,
        Morph.Spray,
        Morph.Stick,
        Morph.Strip,
        Morph.Suppository,
        Morph.Swab,
        Morph.Syrup,
        Morph.Tape,
        Morph.Tincture,
        Morph.Wafer
    )

    @JvmField
    val shapeChoices = arrayOf(
        Morph.Tablet3Sided,
        Morph.Tablet5Sided,
        Morph.Tablet6Sided,
        Morph.Tablet7Sided,
        Morph.Tablet8Sided,
        Morph.TabletBarrel,
        Morph.TabletCircular,
        Morph.TabletDiamond,
        Morph.TabletEgg,
        Morph.TabletFigure8,
        Morph.TabletGear,
        Morph.TabletHalfCircle,
        Morph.TabletHeart,
        Morph.TabletKidney,
        Morph.TabletOblong,
        Morph.TabletOval,
        Morph.TabletRectangular,
        Morph.TabletSquare,
        Morph.TabletTrapezoid
    )

    @JvmField
    val colorChoices = arrayOf(
        Color.White,
        Color.Tan,
        Color.Brown,
        Color.Red,
        Color.Pink,
        Color.Peach,
        Color.Orange,
        Color.Yellow,
        Color.Green,
        Color.Turquoise,
        Color.Blue,
        Color.Purple
    )

    // 0 stands for "no resource"
    @JvmField
    val levels = arrayOf(
        Level(
            0,
            0,
            0,
            R.string.level_none,
            0,
            0,
            0
        ),
        Level(
            1,
            0,
            50,
            R.string.level_1,
            0,
            0,
            R.string.achievement_level_1
        ),
        Level(
            2, 50, 100,
            R.string.level_2,
            R.drawable.level_2,
            R.drawable.level_2_hidden,
            R.string.achievement_level_2
        ),
        Level(
            3, 100, 250,
            R.string.level_3,
            R.drawable.level_3,
            R.drawable.level_3_hidden,
            R.string.achievement_level_3
        ),
        Level(
            4, 250, 500,
            R.string.level_4,
            R.drawable.level_4,
            R.drawable.level_4_hidden,
            R.string.achievement_level_4
        ),
        Level(
            5, 500, 1000,
            R.string.level_5,
            R.drawable.level_5,
            R.drawable.level_5_hidden,
            R.string.achievement_level_5
        ),
        Level(
            6,
            1000,
            2000,
            R.string.level_6,
            R.drawable.level_6,
            R.drawable.level_6_hidden,
            R.string.achievement_level_6
        ),
        Level(
            7, 2000, 5000,
            R.string.level_7,
            R.drawable.level_7,
            R.drawable.level_7_hidden,
            R.string.achievement_level_7
        ),
        Level(
            8, 5000, -1,
            R.string.level_8,
            R.drawable.level_8,
            R.drawable.level_8_hidden,
            R.string.achievement_level_8
        ),

        )

    /**
     * Ordinals follow declaration order, from None at 0 to PharmacyUpdated at 18. Inserting or
     * reordering entries shifts the ordinals of those after the change, while name() values stay
     * the same.
     */
    enum class TrackingTag() {
        None,
        FirstMed,
        FirstHabit,
        FirstCheckIn,
        PerfectDay,
        LevelUp,
        Interaction,
        Gift,
        UserSupport,
        PerfectWeek,
        InviteFriendWithPoints,
        InviteFriendWithOutPoints,
        ActivitySent,
        FirstBuddyProposal,
        FirstBuddyAdded,
        CharityChosen,
        EarnedPoints,
        ESIMessage,
        PharmacyUpdated
    }
}
