/*
 * Static facade over the shared Basket store that creates, looks up, updates and deletes Anchor
 * objects of the domain types. It keeps the User and Apothecary in static fields once found. It
 * also holds a synchronized map from each LocalDate to its Day iden, so repeat lookups can skip
 * the SQLite value-index query. create, update, delete and the LiveData reads go through transact,
 * which runs the work on a thread named basket and blocks the caller until it finishes. Code
 * already on that thread must use the direct paths, because transact throws there; update, delete
 * and getDayForDate choose the path themselves. wipe and clearDayCache reset the cached state.
 */
package com.lorvarex.domain;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import app.store.sqlite.BasketSaveTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.MangoApp;
import com.lorvarex.globals.enums.BadgeIcon;
import com.lorvarex.nosql.Anchor;
import com.lorvarex.nosql.Basket;
import com.lorvarex.nosql.sqlite.SQLiteDB;
import com.lorvarex.persistence.sql.DaySumDataSource;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.MangoNestedTransactionException;
import com.lorvarex.util.MangoTransactionException;
import com.lorvarex.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.LocalDate;

public class MangoORM {

    private static final String TAG = "MangoORM";
    private static FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

    /**
     * Read from the app component when the class is first initialized, so MangoApp.instance and
     * its component must exist before any member of this class is touched.
     */
    private static Basket basket = MangoApp.instance.component.getBasket();
    /**
     * Set by getUser, getUserFromDb and userCreate; awardBadge and createDay dereference it
     * without a check, so one of those must have run first.
     */
    private static User user;
    private static Local local;
    private static Apothecary apothecary;
    /**
     * Date to Day iden; entries are only a shortcut, since getExistingDayForDate falls back to the
     * index query when a cached iden no longer loads a day.
     */
    private static Map<LocalDate, String> dayIndex;

    private static String DAY_KEY = "DayDate";

    static {
        // Registers the DayDate value index over the day type's date field, which
        // getExistingDayForDate queries; wipe registers it again together with the month index.
        basket.addIndex(DAY_KEY, "day", "date");
        dayIndex = Collections.synchronizedMap(new HashMap<>());
    }

    /**
     * Used only by wipe; the static block above registers the day index alone.
     */
    private static String MONTH_KEY = "MonthFirst";

    public static void addToDayIndex(Day day) {
        MangoORM.dayIndex.put(day.getDate(), day.getIden());
    }

    public static Apothecary apothecaryCreate() {
        return basket.addAnchor(new Apothecary());
    }

    public static void awardBadge(BadgeIcon badgeIcon, String variable) {
        user.awardBadge(badgeIcon, variable);
    }

    // award with no variable
    public static void awardBadge(BadgeIcon badgeIcon) {
        user.awardBadge(badgeIcon, null);
    }

    public static Basket basket() { return basket; }

    public static CareRecipient careRecipientCreate() {
        return basket.addAnchor(new CareRecipient());
    }

    /**
     * Swaps in a fresh map rather than clearing the old one, and empties the basket's whole anchor
     * map, not only cached days.
     */
    public static void clearDayCache() {
        dayIndex = Collections.synchronizedMap(new HashMap<>());
        basket.anchors.clear();
    }

    /**
     * The work runs inside a transaction, and the method returns the instance passed in, not
     * addAnchor's result; it cannot be called from the basket thread because transact throws
     * there.
     */
    public static <T extends Anchor> T create(T anchor) {

        transact(() -> basket.addAnchor(anchor));
        return anchor;
    }

    /**
     * Called only from getDayForDate on the basket thread; it stamps the current user's iden,
     * stores the date in dayIndex so the follow-up lookup finds it, and pushes the new day's
     * summary to DaySumDataSource.
     */
    private static Day createDay(LocalDate date) {
        Day day = dayCreate(date);
        day.setUserID(user.getIden());
        dayIndex.put(date, day.getIden());
        DaySumDataSource.update(day.getDaySummary());
        return day;
    }

    /**
     * Adds a bare Day, without the user link, dayIndex entry or summary update that createDay
     * adds.
     */
    public static Day dayCreate(LocalDate date) {
        return basket.addAnchor(new Day(date));
    }

    /**
     * On the basket thread it deletes directly, because a nested transact would throw; elsewhere
     * it wraps the delete in a transaction.
     */
    public static void delete(Anchor anchor) {
        if (Util.isBasketThread()) {
            deleteAnchor(anchor);
        }
        else {
            transact(() -> deleteAnchor(anchor));
        }
    }

    /**
     * A MangoTransactionException from the basket is reported to Crashlytics and rethrown
     * unchecked, so the failure reaches the caller.
     */
    private static void deleteAnchor(Anchor anchor) {
        try {
            basket.deleteAnchor(anchor);
        }
        catch (MangoTransactionException x) {
            x.getMessage();
            crashlytics.recordException(x);
            throw new RuntimeException(x);
        }
    }

    /**
     * Adds the anchor to the basket's dirty set; off the basket thread nothing is added, and the
     * exception is only reported to Crashlytics, not thrown.
     */
    private static void editAnchor(Anchor anchor) {
        try {
            if (!Util.isBasketThread()) {
                throw new MangoTransactionException("Anchor object edited outside of a transaction");
            }
            basket.dirtyAnchors.add(anchor);
        } catch (MangoTransactionException x) {
            x.getMessage();
            crashlytics.recordException(x);
        }
    }

    /**
     * Loads once and caches; with zero or several apothecaries stored it returns null, and since
     * the field stays null the load repeats on the next call.
     */
    public static Apothecary getApothecary() {
        if (apothecary == null) {
            List<Apothecary> apothecaries = basket.loadAll(Apothecary.class);
            apothecary = apothecaries.size() == 1 ? apothecaries.get(0) : null;
        }
        return apothecary;
    }

    public static CareRecipient getCareRecipientByID(String iden) {
        return basket.findAnchor(iden, CareRecipient.class, true);
    }

    @NonNull
    public static List<CareRecipient> getCareRecipients() {
        // One entry per stored recipient, using the instance already in the anchor map where there
        // is one, so every caller holds the same object for a given iden.
        ArrayList<CareRecipient> result = new ArrayList<>();

        List<CareRecipient> careRecipients = basket.loadAll(CareRecipient.class);

        Iterator iterator = careRecipients.iterator();
        CareRecipient careRecipient;

        // prefer the cached anchor; cache the loaded one if none is there yet
        while (iterator.hasNext()) {
            CareRecipient next = (CareRecipient) iterator.next();
            careRecipient = (CareRecipient) basket.anchors.get(next.getIden());
            if (careRecipient == null) {
                basket.anchors.put(next.getIden(), next);
                careRecipient = next;
            }
            result.add(careRecipient);
        }
        return result;
    }

    @NonNull
    private static List<CareRecipient> getCareRecipientsAll() {
        // Returns the loaded list as is, without the cache substitution done by getCareRecipients.
        List jsonCareRecipients = basket.loadAll(CareRecipient.class);
        List<CareRecipient> result = (List<CareRecipient>) jsonCareRecipients;
        return result;
    }

    /**
     * A found day refreshes dayIndex for its date; a null result leaves the index untouched.
     */
    public static Day getDayByID(String iden) {
        Day result = basket.findAnchor(iden, Day.class, true);
        if (result != null) {
            dayIndex.put(result.getDate(), result.getIden());
        }
        return result;
    }

    @NonNull
    public static Day getDayForDate(@NonNull LocalDate date) {
        // Lookup first, creation only if missing.
        Day day = getExistingDayForDate(date);
        if (day != null) {
            return day;
        }
        // createDay runs directly when already on the basket thread, because transact would throw
        // a nested-transaction error there.
        if (Util.isBasketThread()) {
            createDay(date);
        }
        else {
            transact(() -> createDay(date));
        }
        // The new day is not returned directly; it is fetched again, which the dayIndex entry
        // stored by createDay makes possible.
        return getExistingDayForDate(date);
    }

    /**
     * Returns null for a missing date instead of creating a day.
     */
    public static Day getExistingDayForDate(LocalDate date) {
        Day day = null;
        // A cached iden that no longer loads leaves day null and falls through to the database
        // query.
        String idenFromDayCache = dayIndex.get(date);
        if (idenFromDayCache != null) {
            day = getDayByID(idenFromDayCache);
        }
        if (day == null) {
            // look the day up through the value index by its date
            SQLiteDB sqLiteDB = basket.db;
            // Takes the first Iden of a ValueIndex row named DayDate whose value is the date
            // formatted with DateUtil.isoDatePattern, then reads that iden's JSON.
            String iden = sqLiteDB.firstString(sqLiteDB.database.query("ValueIndex", new String[]{"Iden"},
                    "Name=? AND Value=?", new String[]{DAY_KEY, date.toString(DateUtil.isoDatePattern)},
                    null, null, null));
            Pair<String, String> pair = iden == null ? null : new Pair<>(iden, sqLiteDB.queryJsonById(iden));
            Anchor anchor = null;
            // A cached anchor for the iden takes precedence over the stored JSON; otherwise the
            // JSON is deserialized, cached and indexed. A deserialization failure is reported and
            // breaks out with anchor still null, so the method returns null.
            loadDay: {
                if (pair != null) {
                    Anchor cached = basket.anchors.get(pair.first);
                    if (cached == null) {
                        try {
                            anchor = basket.serializer.deserialize(pair.second, Day.class);
                        } catch (Exception e) {
                            basket.crashlytics.recordException(e);
                            break loadDay;
                        }
                        basket.anchors.put(anchor.getIden(), anchor);
                        basket.indexAnchor(anchor);
                    } else {
                        anchor = cached;
                    }
                }
            }
            day = (Day) anchor;
            // Only a found day is remembered, so a missing date repeats the query on every call.
            if (day != null) {
                dayIndex.put(date, day.getIden());
            }
        }
            return day;
    }

    public static Ingredient getIngredientByID(String iden) {
        return basket.findAnchor(iden, Ingredient.class, true);
    }

    public static Ingredient getIngredientOneWhere(String key, String value) {
        return basket.findByField(key, value, Ingredient.class);
    }

    public static Ingredient ingredientCreate() {
        return basket.addAnchor(new Ingredient());
    }

    @NonNull
    public static List<Ingredient> getIngredientsForIdens(List<String> idens) {
        List<Ingredient> ingredients = basket.loadByIdens(idens, Ingredient.class);
        return ingredients;
    }

      public static @NonNull
    List<String> getJsonForAllDays() {
        // Raw JSON strings of every stored Day, with no deserialization or caching.
        SQLiteDB sqLiteDB = basket.db;
        return sqLiteDB.listJsonOfType(Day.class);
    }

    @NonNull
    public static List<Month> getMonthsAll() {
        List<Month> months = basket.loadAll(Month.class);
        return months;
    }

    public static User getUser() {
        // Caches only when exactly one user is stored; with none or several it returns null and
        // loads again on the next call.
        if (user == null) {
            List<User> users = MangoORM.usersAll();
            user = users.size() == 1 ? users.get(0) : null;
        }
        return user;
    }

    public static User getUserFromDb(String idenOfUserToLoad) {

        // Overwrites the cached user even when the lookup yields null, and passes false as the
        // withParent flag, unlike the other single lookups here.
        user = basket.findAnchor(idenOfUserToLoad, User.class, false);
        return user;
    }

    public static Quantity getQuantityOneWhere(String key, String value) {
        return basket.findByField(key, value, Quantity.class);
    }

    @NonNull
    public static List<Quantity> getQuantitysAll() {
        List<Quantity> quantitys = basket.loadAll(Quantity.class);
        return quantitys;
    }

    public static Recorder getRecorderById(String recorderIden) {

        Recorder recorder = null;

        // A null iden returns null without querying the basket.
        if (recorderIden != null) {
            recorder = basket.findAnchor(recorderIden, Recorder.class, true);
        }
        return recorder;
    }

    public static Recorder getRecorderByName(@NonNull String name) {
        Recorder result = null;
        // Scans every stored recorder and returns the first exact, case-sensitive name match, or
        // null.
        List<Recorder> list = basket.loadAll(Recorder.class);
        for (Recorder recorder : list) {
            if (name.equals(recorder.getName())) {
                result = recorder;
                break;
            }
        }
        return result;
    }

    public static Day injectDay(@NonNull Map<String, Object> map) {
        // The map must describe a Day, because the upserted anchor is cast; its date then goes
        // into dayIndex.
        Day day = (Day) basket.upsertAnchor(map);
        dayIndex.put(day.getDate(), day.getIden());
        return day;
    }

    public static Month monthCreate(LocalDate date) {
        // Any date in a month maps to that month's first day, for example the 17th becomes the
        // 1st.
        LocalDate first = date.withDayOfMonth(1);
        return basket.addAnchor(new Month(first));
    }

    public static Quantity quantityByID(String quantityIden) {

        return basket.findAnchor(quantityIden, Quantity.class, true);
    }

    public static Quantity quantityCreate() {
        return basket.addAnchor(new Quantity());
    }

    public static <T extends Anchor> void read(String iden, Class<T> type, MutableLiveData<T> liveData) {
        // withParent defaults to true.
        read(iden, type, liveData, true);
    }

    public static <T extends Anchor> void readAll(Class<T> type, MutableLiveData<List<T>> liveData) {
        // Blocks the caller until the load is done, even though the result arrives later through
        // postValue on the LiveData.
        transact(() -> liveData.postValue(basket.loadAll(type)));
    }

    public static <T extends Anchor> void readJSON(Class<T> type, MutableLiveData<List<String>> liveData) {
        transact(() -> liveData.postValue(basket.db.listJsonOfType(type)));
    }

    @NonNull
    public static Recorder recorderCreate() {
        return basket.addAnchor(new Recorder());
    }

    public static void removeFromCache(String idenToRemove) {
        // Only the basket's in-memory anchor map changes.
        basket.anchors.remove(idenToRemove);

    }

    public static <T extends Anchor> T slowRead(String iden, Class<T> type) {

        // The slow variants run on the calling thread with no transaction, so they also work on
        // the basket thread, where transact would throw.
        return basket().findAnchor(iden, type, true);
    }

    public static <T extends Anchor> List<T> slowReadAll(Class<T> type) {
        return basket.loadAll(type);
    }

    // returns the stored JSON, not anchors
    public static <T extends Anchor> List<String> slowReadJSON(Class<T> type) {
        return basket.db.listJsonOfType(type);
    }

    public static <T extends Anchor> T slowReadOneWhere(String fieldName, Object value, Class<T> type) {
        return basket.findByField(fieldName, value, type);
    }

    // runs the work on a separate basket thread and blocks until that thread signals completion
    public static void transact(Runnable runnable) {

        // A call from the basket thread is reported as a nested transaction and thrown unchecked;
        // code on that thread uses the direct paths instead.
        if (Util.isBasketThread()) {
            MangoNestedTransactionException x = new MangoNestedTransactionException();
            crashlytics.recordException(x);
            throw new RuntimeException(x);
        }
        else {
            // Holding the basket lock makes transactions run one at a time: a second caller waits
            // here until the first one's reference is set.
            synchronized (basket) {
                // Stays null until the task sets it; wait() can also return on interrupt or
                // spurious wakeup, so the loop checks the value again each time.
                AtomicReference atomicReference = new AtomicReference<>();
                BasketSaveTask basketSaveTask = new BasketSaveTask(basket, runnable, atomicReference);
                Thread thread = new Thread(basketSaveTask);
                thread.setName("basket");
                thread.start();
                synchronized (atomicReference) {
                    while (atomicReference.get() == null) {
                        try {
                            atomicReference.wait();
                        }
                        catch (InterruptedException e) {
                            // keep waiting for the transaction to finish
                        }
                    }
                }
            }
        }
    }

    public static Anchor update(Anchor anchor) {
        // The direct path avoids the nested-transaction error when already on the basket thread;
        // either way the same anchor is returned.
        if (Util.isBasketThread()) {
            editAnchor(anchor);
        }
        else {
            transact(() -> editAnchor(anchor));
        }
        return anchor;
    }

    public static User userCreate() {
        // The new user also becomes the cached user and gets its welcome message right after being
        // added.
        user = basket.addAnchor(new User());
        user.addWelcomeMessage();
        return user;
    }

    @NonNull
    private static List<User> usersAll() {
        // The cast requires loadAll to return an ArrayList; any other List type would throw
        // ClassCastException here.
        ArrayList<User> arrayListUsers = (ArrayList<User>) basket.loadAll(User.class);
        return arrayListUsers;
    }

    /**
     * Clears user, local and dayIndex and empties the basket's anchor, dirty, iden and
     * visited-domain collections, then registers the day and month indexes again so later date
     * lookups have their index.
     */
    public static void wipe() {
        MangoORM.user = null;
        MangoORM.local = null;
        MangoORM.dayIndex = Collections.synchronizedMap(new HashMap<>());
        basket.anchors.clear();
        basket.dirtyAnchors.clear();
        basket.idens.clear();
        basket.visitedDomains.clear();
        basket.addIndex(DAY_KEY, "day", "date");
        basket.addIndex(MONTH_KEY, "month", "first");
    }

    public static <T extends Anchor> void read(String iden, Class<T> type, MutableLiveData<T> liveData, boolean withParent) {
        // Posts the result of findAnchor, which can be null, from inside a transaction.
        transact(() -> liveData.postValue(basket.findAnchor(iden, type, withParent)));
    }

    public static <T extends Anchor> void read(List<String> idens, Class<T> type, MutableLiveData<List<T>> liveData) {
        transact(() -> liveData.postValue(basket.loadByIdens(idens, type)));
    }

    public static <T extends Anchor> List<T> slowRead(List<String> idens, Class<T> type) {
        // Runs on the calling thread; returns whatever loadByIdens finds for the given idens.
        List<T> jsonObjects = basket.loadByIdens(idens, type);
        return jsonObjects;
    }

}
