/*
 * Installs the two hydrators that turn synced CouchDB documents into domain objects, and supplies
 * lenient converters for loosely typed map values. installHydrators clears CouchDB.hydrators and
 * then registers a cached gift hydrator, which builds Win records from a document's giftarray.
 * After it comes a redux hydrator that upserts documents through MangoORM.basket() and merges day
 * documents through MangoORM.injectDay. Each list change is made while holding CouchDB.lock, and
 * the get helpers return a caller-supplied default instead of failing on missing or mistyped
 * values.
 */
package com.lorvarex.globals.migration;

import android.text.TextUtils;

import app.nosql.filter.GiftInfoFilter;
import app.nosql.filter.ReduxDocumentFilter;

import com.lorvarex.domain.Badge;
import com.lorvarex.domain.Day;
import com.lorvarex.domain.Dose;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Progress;
import com.lorvarex.domain.UniqueBadge;
import com.lorvarex.domain.User;
import com.lorvarex.domain.Win;
import com.lorvarex.globals.MangoLookup;
import com.lorvarex.globals.enums.Claimed;
import com.lorvarex.initialization.MigrationTask;
import com.lorvarex.mangoapi.translation.Hydrator;
import com.lorvarex.nosql.blocks.Acceptor;
import com.lorvarex.nosql.couchbase.CouchDB;
import com.lorvarex.persistence.sql.DaySumDataSource;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class Hydrate {
    private static final String TAG = Hydrate.class.getSimpleName();

    private static Hydrator giftHydrator;
    public static Map<String, List<Dose>> reduxDoses;
    public static Map<String, List<Progress>> reduxProgresses;
    
    static {
        reduxDoses = new HashMap<>();
        reduxProgresses = new HashMap<>();
        reset();
    }

    /**
     * Adds a badge only when MangoLookup treats its icon as unique and the user does not already
     * have it; the badge is dated from its event time, or today when that is null.
     */
    private static void addUniqueBadge(User user, Badge badge) {
        if (MangoLookup.isUniqueBadge(badge.getBadgeIcon())) {
            if (!user.hasBadge(badge.getBadgeIcon())) {
                UniqueBadge newUniqueBadge = new UniqueBadge(false);

                LocalDate localDate;
                if (badge.getEventTime() == null) {
                    localDate = new LocalDate();
                } else {
                    localDate = badge.getEventTime().toLocalDate();
                }

                newUniqueBadge.setDate(localDate);
                newUniqueBadge.setBadgeIcon(badge.getBadgeIcon());
                user.addUniqueBadge(newUniqueBadge);
            }
        }
    }



    /**
     * Converts the map only when it has medDetails but no meds yet, so maps that already have meds
     * pass through unchanged.
     */
    private static Map<String, Object> checkCareRecipientNeedsMedDetailMigration(Map<String, Object> childProps) {
        if (childProps.containsKey("medDetails") && !childProps.containsKey("meds")) {
            childProps = MigrationTask.convertMedDetailsToMeds(childProps);
        }
        return childProps;
    }

    /**
     * Decodes URL-encoded UTF-8 text, turning %xx sequences into characters and '+' into spaces;
     * if the encoding is unsupported, the input is returned as given.
     */
    public static String decode(String str) {
        try {
            str = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {}

        return str;
    }

    public static boolean getBoolean(Object obj) { return getBoolean(obj, false); }
    /**
     * Accepts a Boolean, Integer 1, or the exact string "true"; "TRUE", Long 1 and Integer 2 all
     * give false, and only null yields defaultValue.
     */
    public static boolean getBoolean(Object obj, boolean defaultValue) {
        if (null == obj) {
            return defaultValue;
        } else if (obj instanceof Boolean) {
            return (boolean) obj;
        } else if (obj instanceof Integer) {
            return (int) obj == 1;
        } else {
            return "true".equals(obj);
        }
    }

    public static Double getDouble(Object obj, Double defaultValue) {
        if (null != obj && obj instanceof String) {
            return Util.toDoubleOrDefault((String) obj, defaultValue);
        } else if (null != obj && obj instanceof Number) {
            return ((Number) obj).doubleValue();
        }

        return defaultValue.doubleValue();
    }

    /**
     * Creates the gift hydrator on first use and keeps it in giftHydrator, so later installs reuse
     * the same instance.
     */
    private static Hydrator getGiftHydrator() {
        if (null == giftHydrator) {
            giftHydrator = new Hydrator() {
                @Override
                public Acceptor acceptor() { return GiftInfoFilter.INSTANCE; }

                @Override
                public String onCreate(Map<String, Object> data) {
                    new StringBuilder("create ").append(data.get("_id")).toString();

                    List<Map> gifts = (List)data.get("giftarray");
                    List<Win> wins = new ArrayList<>();

                    // A gift whose winnerid already maps to a win through getWinFromWinNo is
                    // skipped; only new wins are collected and then added in one call.
                    for (Map giftMap : gifts) {
                        int winNo = Hydrate.getInt(giftMap.get("winnerid"), 0);
                        Win win = MangoORM.getUser().getWinFromWinNo(winNo);

                        if (null == win) {
                            win = new Win(false);
                            win.setWinNo(winNo);
                            win.setLevel(Hydrate.getInt(giftMap.get("level"), 1));
                            win.setClaimed(Claimed.NotYet);

                            // issue time is given in seconds
                            double issuedDouble = Hydrate.getInt(giftMap.get("issuetime"), -1) * 1000L;
                            long issuedLong = (long)issuedDouble;

                            // shift timestamps that fall before the cutoff
                            if (issuedLong < DateUtil.epoch2010Millis) {
                                issuedLong = DateUtil.epoch2001Millis + issuedLong;
                            }

                            win.setIssued(new DateTime(issuedLong));

                            wins.add(win);
                        }
                    }

                    MangoORM.getUser().addWins(wins);

                    return "";
                }

                @Override
                public void onUpdate(Map<String, Object> data, String iden) {

                }
            };
        }

        return giftHydrator;
    }

    /**
     * Parses numeric strings through Util.toIntOrDefault and truncates any Number with intValue,
     * so 2.9 gives 2; null and other types give defaultValue.
     */
    public static int getInt(Object obj, int defaultValue) {
        if (null != obj && obj instanceof String) {
            return Util.toIntOrDefault((String) obj, defaultValue);
        } else if (null != obj && obj instanceof Number) {
            return ((Number) obj).intValue();
        }

        return defaultValue;
    }

    /**
     * Only Number values convert; a numeric string such as "42" returns defaultValue and is not
     * parsed.
     */
    public static long getLong(Object obj, long defaultValue) {
        if (null != obj && obj instanceof Number) {
            return ((Number) obj).longValue();
        }

        return defaultValue;
    }

    /**
     * Clearing first means repeated calls leave just these two hydrators, gift then redux, instead
     * of stacking copies.
     */
    public static void installHydrators(CouchDB CouchDB) {
        synchronized (CouchDB.lock) {
            CouchDB.hydrators.clear();
        }

        // gift list
        Hydrator giftInfoListHydrator = getGiftHydrator();

        synchronized (CouchDB.lock) {
            CouchDB.hydrators.add(giftInfoListHydrator);
        }

        // updates day data from redux
        Hydrator extraPoints = new Hydrator() {
            @Override
            public Acceptor acceptor() { return ReduxDocumentFilter.INSTANCE; }

            @Override
            public String onCreate(Map<String, Object> data) {
                // Care recipient documents are migrated before the upsert, so the upsert receives
                // the converted map.
                if ("careRecipient".equals(data.get("type"))) {
                    data = Hydrate.checkCareRecipientNeedsMedDetailMigration(data);
                }

                return MangoORM.basket().upsertAnchor(data).getIden();
            }

            @Override
            public void onUpdate(Map<String, Object> data, String iden) {
                boolean isDay = "day".equals(data.get("type"));

                if (isDay) {
                    // Looks up the day by iden first; if that fails, it takes the date field, or
                    // the _id text from index 9 onward, and finds the stored day for that ISO
                    // date.
                    Day exist = MangoORM.getDayByID((String)data.get("iden"));
                    if (exist == null) {
                        String date = (String)data.get("date");
                        if (TextUtils.isEmpty(date)) {
                            // fall back to the date part of the document id
                            date = ((String)data.get("_id")).substring(9);
                        }
                        if (!TextUtils.isEmpty(date)) {
                            LocalDate ldate = DateUtil.isoDateFormat.parseLocalDate(date);
                            exist = MangoORM.getExistingDayForDate(ldate);
                        }
                    }
                    if (exist != null) {
                        // The old total is read before injectDay so the comparison uses the values
                        // from before the merge; the day summary is rewritten only when points
                        // plus extra rises. For example, 10+2=12 before and 15+0=15 after triggers
                        // the update, while a total of 12 after does not.
                        int existPoints = exist.getPoints() + exist.getExtra();
                        Day update = MangoORM.injectDay(data);
                        int afterPoints = update.getPoints() + update.getExtra();
                        if (afterPoints > existPoints) {
                            DaySumDataSource.update(update.getDaySummary());
                        }

                    } else {
                        // When no stored day matches, the document is injected as a new day and no
                        // summary update is made here.
                        MangoORM.injectDay(data);
                    }
                } else {
                    if ("careRecipient".equals(data.get("type"))) {
                        data = Hydrate.checkCareRecipientNeedsMedDetailMigration(data);
                    }
                    MangoORM.basket().upsertAnchor(data);
                }

            }
        };

        synchronized (CouchDB.lock) {
            CouchDB.hydrators.add(extraPoints);
        }
    }

    public static void reset() {
    }
}
