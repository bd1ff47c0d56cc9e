/*
 * Static text helpers for case changes, resource string lookups through the application's
 * Resources, random ids and shared regex patterns. The resource methods read MangoApp.instance, so
 * they need the application to exist.
 */
package com.lorvarex.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.lorvarex.MangoApp;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

public class StringUtil {
    public static Pattern whitespacePattern = Pattern.compile("\\s+");
    /**
     * Matches four non-space characters only when another non-space follows, so replacing with "$1
     * " turns "ABCDEFGHIJ" into "ABCD EFGH IJ".
     */
    public static Pattern groupedPattern = Pattern.compile("(\\S{4})(?=\\S)");
    public static Pattern asciiPattern = Pattern.compile("\\p{ASCII}*");
    /**
     * One key=value pair of a url query, e.g. "offset=20" in "x?offset=20&limit=10".
     */
    public static Pattern PARAMS_PATTERN = Pattern.compile("([^?&=]+)=([^&]*)");
    /**
     * A US number as stored on a pharmacy, e.g. "+15551234567": area code, exchange and line.
     */
    public static Pattern phonePattern = Pattern.compile("^\\+1(\\d{3})(\\d{3})(\\d{4})$");

    public static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        // Uses Locale.ROOT, while decapitalize uses the default locale.
        return s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
    }

    public static String getQuantityString(int id, int quantity) {
        Resources resources = MangoApp.instance.getResources();
        return resources.getQuantityString(id, quantity);
    }

    public static String getQuantityStringWithArgs(int id, int quantity, Object... args) {
        Resources resources = MangoApp.instance.getResources();
        return resources.getQuantityString(id, quantity, args);
    }

    public static String getString(int id) {
        Resources resources = MangoApp.instance.getResources();
        return resources.getString(id);
    }

    public static String getStringWithArgs(int id, Object... args) {
        Resources resources = MangoApp.instance.getResources();
        return resources.getString(id, args);
    }

    public static String generateRandomId() {
        // A UUID string is 36 characters; keeping the first 30 leaves its hyphens in place and
        // drops the last six hex digits.
        return UUID.randomUUID().toString().substring(0, 30).toUpperCase();
    }

    public static String decapitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        return s.substring(0, 1).toLowerCase() + s.substring(1);
    }

    public static String stripNonAlphanumeric(String s) {
        // Uppercases, then removes every non-alphanumeric run, so "ab-12 c" becomes "AB12C"; a
        // null input throws.
        return Util.nonAlphanumericPattern.matcher(s.toUpperCase()).replaceAll("");
    }
}
