/*
 * Records app usage events as JSON and uploads them in batches. An event is created from an Event
 * value and filled through chained with* calls, with device and user metadata taken when it is
 * created. capture() drops a repeated refill or quantity prompt for the same med name, appends the
 * event as one line to a local store file, and schedules sendEvents. sendEvents posts the whole
 * file in one request and, on success, removes exactly that text from the file so lines saved
 * during the upload stay queued. Every access to the file goes through analyticsLock, and the
 * duplicate-prompt memory is a static map that lasts until clearPromptedEvents.
 */
package com.lorvarex.analytics;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.MangoApp;
import com.lorvarex.domain.CareRecipient;
import com.lorvarex.domain.Dose;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.Message;
import com.lorvarex.domain.Pharmacy;
import com.lorvarex.domain.Progress;
import com.lorvarex.domain.Recorder;
import com.lorvarex.domain.Sample;
import com.lorvarex.domain.interfaces.ConsumedKt;
import com.lorvarex.domain.interfaces.Person;
import com.lorvarex.domain.interfaces.Schedulable;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.Gender;
import com.lorvarex.globals.enums.HabitType;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.responses.RegistrationResponse;
import com.lorvarex.serialization.Serializer;
import com.lorvarex.struct.Reminder;
import com.lorvarex.struct.Session;
import com.lorvarex.struct.Symptom;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.FileUtil;
import com.lorvarex.util.StringUtil;
import com.lorvarex.util.Util;
import com.lorvarex.viewmodels.PartnerProgramViewModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import retrofit2.Response;

/**
 * Each instance is one event: its Event type, a MetaData block and an Info payload. Every with*
 * method changes this instance and returns it, so a call chain builds a single event before
 * capture.
 */
public class Analytics {

    /**
     * Values stored in info.source through withSource, withAddedHabit, withAddedSymptoms or
     * withHabitWarning, naming the screen or flow that raised the event.
     */
    public static final String SOURCE_GENERAL = "General";
    public static final String SOURCE_HISTORY = "history";
    public static final String SOURCE_REMINDER = "reminder";

    //adding habit
    public static final String SOURCE_ADD_HABITS = "addHabits";
    public static final String SOURCE_EDIT_HABITS = "editHabits";
    public static final String SOURCE_NUX = "NUX";

    //med refill types
    private static final String REFILL_PROMPT_ESI_DATE = "esiDate";
    /**
     * Values that getRefillPromptState writes into medInfo.refillPromptState.
     */
    private static final String REFILL_PROMPT_DAYS_REMAINING = "daysRemaining";
    private static final String REFILL_PROMPT_ORDERED = "ordered";
    private static final String REFILL_PROMPT_AUTO = "auto";
    private static final String REFILL_PROMPT_NONE = "none";
    private static final String REFILL_PROMPT_UNKNOWN = "unknown";
    private static final String REFILL_PROMPT_MANUAL = "manual";

    public static final String SOURCE_MED_FORM = "manualEditMedDetail";
    public static final String SOURCE_UPDATE_MED_CARD = "updateMedQuantityCard";
    public static final String SOURCE_UPDATE_MANUAL_CARD = "manualEditFromCard";
    public static final String SOURCE_DETAIL = "detail";
    public static final String SOURCE_MED_DETAIL_REFILL = "refillButtonMedDetail";

    public static final String REASON_FLAG_OFF = "featureFlagOff";
    /**
     * Prefix for Crashlytics log lines, which read like "analyticsErrorCode: 31".
     */
    public static final String ERROR_CODE = "analyticsErrorCode";
    private static final String TAG = Analytics.class.getSimpleName();
    /**
     * Name of the store file. It holds pending events as newline-separated serialized lines, is
     * appended by saveEvents and trimmed by sendEvents.
     */
    private static final String storeName = "analytics_events.json";
    /**
     * Med names already captured for each prompt event in this process. It is created lazily, and
     * null after clearPromptedEvents, which starts tracking again from empty.
     */
    private static Map<Event, Set<String>> promptedEvents;

    /**
     * Guards each read-modify-write of the store file, so an append cannot be lost between
     * sendEvents reading the file and writing back what remains.
     */
    private static final Object analyticsLock = new Object();
    private static FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    /**
     * Codes written to the Crashlytics log when an upload fails.
     */
    public enum AnalyticsEventError {
        EventUpload(31),
        MangoAPIRateLimit(32),
        EventUploadDeletingFiles(33);

        private int code;

        AnalyticsEventError(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * The event is the only constructor argument. The field initializers run on every
     * construction, so metadata and the user level in Info describe the moment the event was
     * created, not when it is sent.
     */
    @JsonCreator public Analytics(@JsonProperty("event") Event event) {
        this.event = event;
    }

    private final Event event;
    private MetaData metadata = new MetaData();
    private int schemaVersion = 2;
    private Info info = new Info();

    /**
     * Files items under their day's ISO date key and merges them into any set already there, so
     * two calls for the same day with {a} and {b} give one key holding {a, b}. Items equal to ones
     * already stored collapse in the set. An empty collection returns the map unchanged, even if
     * it is null, so no empty keys appear.
     */
    private <T> Map<String, Set<T>> addToDateMap(@NonNull LocalDate day, Map<String, Set<T>> dateMap, @NonNull Collection<T> items) {
        if (items.isEmpty()) {
            return dateMap;
        }

        if (dateMap == null) {
            dateMap = new HashMap<>();
        }

        String key = day.toString(DateUtil.isoDateFormat);

        if (!dateMap.containsKey(key)) {
            dateMap.put(key, new HashSet<>());
        }

        dateMap.get(key).addAll(items);

        return dateMap;
    }

    /**
     * Drops a repeat prompt, then stores the event before scheduling an upload on a background
     * task. The event stays in the file until an upload succeeds.
     */
    private void capture(boolean trackSessionLength) {
        if (hasAlreadySentPromptedEvent()) {
            return;
        }
        saveEvents(Collections.singletonList(this));
        Util.submitTask(() -> sendEvents(false));
    }

    /**
     * Builds one refill event per med and skips meds whose name was already prompted for this
     * event. The rest go to the file in a single append, and no upload is started here: they leave
     * with the next sendEvents call.
     */
    public static void captureWithMeds(Event event, Collection<Med> meds) {
        ArrayList<Analytics> analyticsArrayList = new ArrayList<>();
        for (Med med : meds) {
            Analytics analytics = new Analytics(event).withMedForRefill(med);
            if (analytics.hasAlreadySentPromptedEvent()) {
                continue;
            }
            analyticsArrayList.add(analytics);
        }
        // When every med was skipped, no write task is submitted.
        if (!analyticsArrayList.isEmpty()) {
            saveEvents(analyticsArrayList);
        }
    }

    /**
     * Clears the prompt memory, so the next prompt for any med is captured again.
     */
    public static void clearPromptedEvents() {
        promptedEvents = null;
    }

    /**
     * Maps the med's refill status to a prompt state; any status without its own case gives
     * "unknown". For Manual: no expected date gives "manual"; a date today or earlier gives
     * "esiDate"; a later date gives "daysRemaining" when days remaining are at or below the user's
     * refill-reminder setting, for example 3 days against a setting of 5, and "none" otherwise.
     */
    private String getRefillPromptState(Med med) {
        switch (med.getRefillStatus()) {
            default:
                return REFILL_PROMPT_UNKNOWN;
            case Ordered:
                return REFILL_PROMPT_ORDERED;
            case Auto:
                return REFILL_PROMPT_AUTO;
            case None:
                return REFILL_PROMPT_NONE;
            case Manual:
                if (med.getExpectedRefill() == null) {
                    return REFILL_PROMPT_MANUAL;
                }
                if (!med.getExpectedRefill().isAfter(new LocalDate())) {
                    return REFILL_PROMPT_ESI_DATE;
                }
                if (ConsumedKt.getDaysRemaining(med) <= MangoORM.getUser().getDaysForRefillReminder()) {
                    return REFILL_PROMPT_DAYS_REMAINING;
                }
                return REFILL_PROMPT_NONE;
        }
    }

    /**
     * Checks and records in one step: the first call for a med name returns false and remembers
     * the name, and later calls for that event and name return true. Every other event returns
     * false. The two prompt events need medInfo set by withMedForRefill before capture, because
     * its name is read here. Meds that share a name share one entry.
     */
    private boolean hasAlreadySentPromptedEvent() {
        if (this.event == Event.RefillPrompted || this.event == Event.UpdateQuantityPrompted) {
            if (Analytics.promptedEvents == null) {
                Analytics.promptedEvents = new HashMap<>();
            }

            if (Analytics.promptedEvents.get(this.event) != null && Analytics.promptedEvents
                    .get(this.event).contains(this.info.medInfo.name)) {
                return true;
            }

            if (Analytics.promptedEvents.get(this.event) == null) {
                Analytics.promptedEvents.put(this.event, new HashSet<>());
            }

            Analytics.promptedEvents.get(this.event).add(this.info.medInfo.name);
        }
        return false;
    }

    /**
     * Rewrites the store file as its old contents plus one serialized line per event, on a
     * background task under the lock, so appends from different callers run one after another.
     */
    public static void saveEvents(List<Analytics> events) {
        Util.submitTask(() -> {
            synchronized (analyticsLock) {
                String existing = FileUtil.readFile(storeName, MangoApp.instance);
                StringBuilder output = new StringBuilder(existing);
                Serializer serializer = MangoApp.instance.component.getSerializer();
                for (Analytics event : events) {
                    output.append(serializer.serialize(event));
                    output.append("\n");
                }
                FileUtil.writeFile(storeName, output.toString(), MangoApp.instance);
            }
        });

        MangoApp.instance.component.getSerializer().serializePretty(events);
    }

    /**
     * Static synchronized, so only one call at a time can read the file and build a request. It
     * does nothing without a Django token or when the file is empty. With block set, the caller
     * waits until the response or error handler has run.
     */
    public static synchronized void sendEvents(boolean block) {
        if (Session.isMissingDjangoToken()) {
            return;
        }

        String payload;

        // Reading under the lock means a write that saveEvents has begun is finished before the
        // payload is taken.
        synchronized (analyticsLock) {
            payload = FileUtil.readFile(storeName, MangoApp.instance);
            if (TextUtils.isEmpty(payload)) {
                return;
            }
        }

        MangoApiClient client = MangoApp.instance.component.getApiClient();
        // The body is the raw file text. Each request gets a fresh random id, which is separate
        // from each event's own eventUUID.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), payload);
        Observable observable = client.service.sendAnalytics(client.getAuthorizationHeader(), "application/octet-stream",
                StringUtil.generateRandomId(), body);

        // On success, only the uploaded text is cut from the file as it is now. If the payload was
        // "A\nB\n" and "C\n" was appended during the upload, the file becomes "C\n".
        Consumer<Response> onResponse = response -> {
            if (response.isSuccessful()) {
                synchronized (analyticsLock) {
                    // drop the uploaded events, keeping any saved since
                    String content = FileUtil.readFile(storeName, MangoApp.instance);
                    FileUtil.writeFile(storeName, content.replace(payload, ""), MangoApp.instance);
                }
            } else {
                // A failed response leaves the file unchanged, so its events are sent again with
                // the next call. A 429 logs the rate-limit code and then the general upload code,
                // which makes two lines.
                if (response.code() == 429) {
                    crashlytics.log(ERROR_CODE + ": " + AnalyticsEventError.MangoAPIRateLimit.getCode());
                }
                crashlytics.log(ERROR_CODE + ": " + AnalyticsEventError.EventUpload.getCode());
            }
        };
        // A transport error also leaves the file unchanged. It logs the upload code and records
        // the exception itself.
        Consumer<Throwable> onError = e -> {
            crashlytics.log(ERROR_CODE + ": " + AnalyticsEventError.EventUpload.getCode());
            crashlytics.recordException(e);
        };

        if (block) {
            observable.blockingSubscribe(onResponse, onError);
        } else {
            observable.subscribeOn(Schedulers.io());
            observable.subscribe(onResponse, onError);
        }
    }

    /**
     * Follows the same path as capture().
     */
    public void captureWithoutKiss() {
        capture(true);
    }

    public Event getEvent() {
        return event;
    }

    /**
     * Stored under the serialized name "test".
     */
    public Analytics withABTestInfo(String name, String variation) {
        ABTestInfo abTestInfo = new ABTestInfo();
        abTestInfo.testName = name;
        abTestInfo.variationName = variation;
        this.info.abTestInfo = abTestInfo;
        return this;
    }

    /**
     * Sets habit, recommended and source together. A later withSource or withAddedSymptoms call on
     * the same event replaces the source and the recommended flag.
     */
    public Analytics withAddedHabit(Habit habit, String source, boolean isRecommendation) {
        this.info.habit = habit;
        this.info.recommended = isRecommendation;
        this.info.source = source;
        return this;
    }

    public Analytics withAddedSymptoms(List<Symptom> symptoms, String source, boolean recommended) {
        this.info.symptoms = symptoms;
        this.info.recommended = recommended;
        this.info.source = source;
        return this;
    }

    public Analytics withCareRecipient(CareRecipient careRecipient) {
        this.info.careRecipient = careRecipient;
        return this;
    }

    public Analytics withCurrentAndOldIds(String currentId, String oldId) {
        this.info.currentId = currentId;
        this.info.oldId = oldId;
        return this;
    }

    public Analytics withDob(LocalDate dob) {
        this.info.dob = dob;
        return this;
    }

    public Analytics withDoses(@NonNull LocalDate day, @NonNull Collection<Dose> doses) {
        // Builds up over calls: doses for several days, or several calls for one day, all end up
        // in the same map.
        this.info.doses = this.addToDateMap(day, this.info.doses, doses);
        return this;
    }

    public Analytics withEmail(String email) {
        this.info.email = email;
        return this;
    }

    public Analytics withError(String error) {
        this.info.error = error;
        return this;
    }

    /**
     * The gender must be non-null, because its toString() is stored.
     */
    public Analytics withGender(Gender gender) {
        this.info.gender = gender.toString();
        return this;
    }

    public Analytics withHabitWarning(Habit habit, String source, double triggeredValue) {
        this.info.habit = habit;
        this.info.triggeredValue = triggeredValue;
        this.info.source = source;
        return this;
    }

    public Analytics withHitHabitTypes(@NonNull Set<LocalDate> days) {
        this.info.hitHabitTypes = days;
        return this;
    }

    public Analytics withHubActivationCode(String activationCode) {
        this.info.activationCode = activationCode;
        return this;
    }

    public Analytics withHubInfo(String activationCode, PartnerProgramViewModel.MessageType type) {
        this.info.activationCode = activationCode;
        // The enum name is lowercased with Locale.ROOT, so the stored value does not depend on the
        // device language.
        this.info.partnerProgramMessageType = type.name().toLowerCase(Locale.ROOT);
        return this;
    }

    public Analytics withMeasuredCouchDatabaseMetricsInfo(int totalDocumentCount,
                                                          int totalRevisionCount,
                                                          double databaseSizeInBytes) {
        this.info.totalDocumentCount = totalDocumentCount;
        this.info.totalRevisionCount = totalRevisionCount;
        this.info.databaseSizeInBytes = databaseSizeInBytes;
        return this;
    }

    /**
     * Also sets schedulable and isUserDefined through withSchedulable, and fills the med name that
     * the prompt check relies on. pharmacyInfo is always created, but its type and number are set
     * only when the med has a pharmacy.
     */
    public Analytics withMedForRefill(Med med) {
        this.withSchedulable(med);
        this.info.medInfo = new MedInfo();
        this.info.medInfo.name = med.getName();
        this.info.medInfo.currentQuantity = med.getQuantityRemaining();
        this.info.medInfo.fillQuantity = med.getQuantityWhenFull();
        this.info.medInfo.refillPromptState = getRefillPromptState(med);
        this.info.medInfo.pharmacyInfo = new PharmacyInfo();
        this.info.medInfo.prepopMed = med.getPrepopulated();
        if (med.getPharmacy() != null) {
            this.info.medInfo.pharmacyInfo.pharmacyType = med.getPharmacy().getPharmacyType().name()
                    .toUpperCase();
            this.info.medInfo.pharmacyInfo.npi = med.getPharmacy().getPharmacyNo();
        }
        return this;
    }

    public Analytics withMessage(Message message) {
        this.info.message = message;
        // Also replaces personInfo with the message's person, which must be non-null.
        return this.withPerson(message.getPerson());
    }

    public Analytics withMessageData(Map<String, Object> data) {
        this.info.messageData = data;
        return this;
    }

    /**
     * Adds to a set kept across calls. An empty list leaves the field as it was, which is null if
     * the method was never called with messages.
     */
    public Analytics withMessages(@NonNull List<Message> messages) {
        if (messages.isEmpty()) {
            return this;
        }

        if (this.info.messages == null) {
            this.info.messages = new HashSet<>();
        }

        this.info.messages.addAll(messages);

        return this;
    }

    public Analytics withMissHabitTypes(@NonNull Set<LocalDate> days) {
        this.info.missedHabitTypes = days;
        return this;
    }

    public Analytics withOldAndNewIdentities(String oldIden, String newIden) {
        this.info.oldIdentity = oldIden;
        this.info.newIdentity = newIden;
        return this;
    }

    /**
     * Keeps only the person's type and iden, replacing any earlier personInfo.
     */
    public Analytics withPerson(Person person) {
        this.info.personInfo = new PersonInfo();
        this.info.personInfo.type = person.getType();
        this.info.personInfo.iden = person.getIden();
        return this;
    }

    public Analytics withPharmacy(Pharmacy pharmacy) {
        this.info.pharmacy = pharmacy;
        return this;
    }

    public Analytics withPreviousFillQty(double previousFillQty) {
        this.info.previousFillQuantity = previousFillQty;
        return this;
    }

    public Analytics withPreviousQty(double qty) {
        this.info.previousQuantity = qty;
        return this;
    }

    /**
     * Keeps one progress per ISO day, so a second call for the same day replaces the first.
     */
    public Analytics withProgress(@NonNull LocalDate day, @NonNull Progress progress) {
        if (this.info.progresses == null) {
            this.info.progresses = new HashMap<>();
        }
        this.info.progresses.put(day.toString(DateUtil.isoDateFormat), progress);
        return this;
    }

    public Analytics withReason(String reason) {
        this.info.reason = reason;
        return this;
    }

    public Analytics withRecommendedFactorKeys(final List<String> recommendedFactorKeys) {
        this.info.recommendedFactorKeys = recommendedFactorKeys;
        return this;
    }

    public Analytics withRecommendedHabit(HabitType habitType, List<Med> meds) {
        return this.withRecommendedHabit(habitType, meds, false);
    }

    public Analytics withRecordedFactors(List<Map<String, Object>> recordedFactors) {
        this.info.recordedFactors = recordedFactors;
        return this;
    }

    public Analytics withRecorder(Recorder recorder) {
        this.info.recorder = recorder;
        return this;
    }

    public Analytics withRegistrationResponse(RegistrationResponse registrationResponse) {
        this.info.registrationResponse = registrationResponse;
        return this;
    }

    public Analytics withReminder(Reminder reminder) {
        this.info.reminderInfo = new ReminderInfo();
        this.info.reminderInfo.schedulable = reminder.getSchedulable();
        this.info.reminderInfo.time = reminder.getTime();
        this.info.reminderInfo.dose = reminder.getDose();
        return this;
    }

    public Analytics withRemovedSymptoms(List<Symptom> removedSymptoms) {
        this.info.removedSymptoms = removedSymptoms;
        return this;
    }

    /**
     * Adds the samples to the recorder set earlier by withRecorder, which changes that Recorder
     * object. Called before withRecorder, the samples are dropped.
     */
    public Analytics withSamples(List<Sample> samples) {
        if (this.info.recorder != null) {
            this.info.recorder.addSamples(samples);
        }
        return this;
    }

    /**
     * isUserDefined is worked out from the schedulable when it is stored, so replacing the
     * schedulable later also updates the flag.
     */
    public Analytics withSchedulable(Schedulable schedulable) {
        this.info.schedulable = schedulable;
        this.info.isUserDefined = SchedulableKt.isUserDefined(schedulable);
        return this;
    }

    public Analytics withSchedulableId(String schedulableId) {
        this.info.schedulableId = schedulableId;
        return this;
    }

    public Analytics withSchedulables(List<Schedulable> schedulables) {
        this.info.schedulables = schedulables;
        return this;
    }

    public Analytics withSource(String source) {
        this.info.source = source;
        return this;
    }

    public Analytics withSurveyID(int surveyID) {
        this.info.surveyID = surveyID;
        return this;
    }

    /**
     * Each call appends a further recommendation, and the location is always set to NUX.
     */
    public Analytics withRecommendedHabit(HabitType habitType, List<Med> meds, boolean isFallbackRecommendation) {
        if (this.info.recommendations == null) {
            this.info.recommendations = new ArrayList<>();
        }

        Recommendation recommendation = new Recommendation();
        recommendation.habitType = habitType;
        recommendation.meds = meds;
        recommendation.isFallbackRecommendation = isFallbackRecommendation;
        this.info.recommendations.add(recommendation);

        this.info.recommendationLocation = SOURCE_NUX;

        return this;
    }

    public void capture() {
        capture(true);
    }

    @SuppressWarnings("unused")
    public static class Recommendation {
        /**
         * Stamped on every recommendation so it can be told apart from other formats when
         * serialized.
         */
        public int recommendationVersion = 1;
        public HabitType habitType;
        public List<Med> meds = new ArrayList<>();
        public boolean isFallbackRecommendation = false;
    }

    public static class HubInfo {
        public String activationCode;
        public String partnerProgramMessageType;
    }

    public static class MeasuredCouchDatabaseMetricsInfo {
        public int totalDocumentCount;
        public int totalRevisionCount;
    }

    /**
     * Holds the event payload. Boxed types let fields that were never set stay null instead of
     * taking 0 or false.
     */
    @SuppressWarnings("unused")
    public static class Info {
        private String activationCode;
        private Boolean recommended;
        private Integer surveyID;
        private HubInfo hubInfo;
        private String partnerProgramMessageType;
        private Integer totalDocumentCount;
        private Integer totalRevisionCount;
        private Double databaseSizeInBytes;
        private String email;
        private LocalDate dob;
        private String gender;
        private String currentId;
        private String oldId;
        private String error;
        private CareRecipient careRecipient;
        private Map<String, Set<Dose>> doses;
        private Map<String, Object> messageData;
        private Set<LocalDate> hitHabitTypes;
        private Set<LocalDate> missedHabitTypes;
        private Pharmacy pharmacy;
        private Map<String, Progress> progresses;
        private String reason;
        private Double triggeredValue;
        private String oldIdentity;
        private String newIdentity;
        private Recorder recorder;
        private Habit habit;
        private List<Schedulable> schedulables;
        private Schedulable schedulable;
        private List<Symptom> symptoms;
        private List<Symptom> removedSymptoms;
        private String schedulableId;
        private ReminderInfo reminderInfo;
        private PersonInfo personInfo;
        private MedInfo medInfo;
        private Message message;
        private Set<Message> messages;
        private Boolean isUserDefined;
        private RegistrationResponse registrationResponse;
        private List<String> recommendedFactorKeys;
        private List<Recommendation> recommendations;
        /**
         * A single location applies to all recommendations on the event.
         */
        private String recommendationLocation; // if recommendations were listed, where were they rendered? e.g., NUX.
        /**
         * Read from the current user when Info is built, which happens when the event is created.
         */
        private int userLevel = MangoORM.getUser().getLevel();
        private String source;
        private List<Map<String, Object>> recordedFactors;

        /**
         * Serialized under the name "test".
         */
        @JsonProperty("test")
        private ABTestInfo abTestInfo;
        /**
         * Serialized under the name "previousCurrentQuantity".
         */
        @JsonProperty("previousCurrentQuantity")
        private Double previousQuantity;
        private Double previousFillQuantity;
    }

    /**
     * Filled when the event is created, from the clock, preferences, app state, the current user
     * and Build.
     */
    public static class MetaData {
        public String eventUUID;
        public String kissID;
        public String adID;
        public String userID;
        public String deviceID;
        public String time;
        /**
         * Offset in seconds, read once when the event is created.
         */
        public long serverTimeDelta = Mango.getServerTimeDeltaInSeconds();
        public String os;
        public String osVersion;
        public String hardware;
        public String appVersion;
        public int reduxModelVersion;

        public MetaData() {
            DateTime utcNow = new DateTime();
            // The current instant in the default zone, formatted with the ISO formatter, or with
            // DateTime's own toString when that formatter is null.
            this.time = null == DateUtil.isoDateTimeFormat ? utcNow.toString() : DateUtil.isoDateTimeFormat.print(utcNow);
            // Null when no device id has been saved in preferences.
            this.deviceID = Mango.getPrefs().getString("device_id", null);
            this.adID = MangoApp.instance.pendingId;
            this.userID = MangoORM.getUser().getIden();
            // Random per event, so each stored line has its own id.
            this.eventUUID = StringUtil.generateRandomId();
            this.osVersion = Build.VERSION.RELEASE;
            this.os = "Android";
            this.hardware = Build.MODEL;
            this.appVersion = "3.1.04-090a4a7cc";
            this.reduxModelVersion = 17;
            this.kissID = MangoORM.getUser().getAnalyticsId();
        }
    }

    @SuppressWarnings("unused")
    public static class PersonInfo {
        public String iden;
        public String type;
    }

    @SuppressWarnings("unused")
    public static class PharmacyInfo {
        /**
         * pharmacyType holds the uppercased enum name set in withMedForRefill.
         */
        public String pharmacyType;
        /**
         * Serialized under the name "NPI".
         */
        @JsonProperty("NPI")
        public String npi;
    }

    @SuppressWarnings("unused")
    public static class ABTestInfo {
        public String testName;
        public String variationName;
    }

    /**
     * Refill details for one med, copied from it by withMedForRefill. Its name also drives the
     * duplicate-prompt check.
     */
    @SuppressWarnings("unused")
    public static class MedInfo {
        public String name;
        public Double currentQuantity;
        public Double fillQuantity;
        public String refillPromptState;
        public PharmacyInfo pharmacyInfo;
        public Boolean prepopMed;
    }

    /**
     * Holds the reminder's schedulable, time and dose, copied by withReminder.
     */
    @SuppressWarnings("unused")
    public static class ReminderInfo {
        public Schedulable schedulable;
        public DateTime time;
        public Dose dose;
    }
}
