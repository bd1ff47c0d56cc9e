package com.lorvarex.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.lorvarex.MangoApp;

import java.util.UUID;
import java.util.regex.Pattern;

public class StringUtil {
    public static Pattern whitespacePattern = Pattern.compile("\\s+");
    /**
     * Matches four non-space characters followed by another one. In "ABCDEFGHIJ" it finds "ABCD"
     * and "EFGH" but not "IJ".
     */
    public static Pattern groupedPattern = Pattern.compile("(\\S{4})(?=\\S)");
    public static Pattern asciiPattern = Pattern.compile("\\p{ASCII}*");

    /**
     * Null and empty strings come back unchanged; only the first character is altered.
     */
    public static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    public static String getQuantityString2(int id, int quantity) {
        Resources resources = MangoApp.instance.getResources();
        return resources.getQuantityString(id, quantity);
    }

    public static String getQuantityStringWithArgs(int id, int quantity, Object... args) {
        Resources resources = MangoApp.instance.getResources();
        return resources.getQuantityString(id, quantity, args);
    }

    public static String getString2(int id) {
        Resources resources = MangoApp.instance.getResources();
        return resources.getString(id);
    }

    public static String getStringWithArgs(int id, Object... args) {
        Resources resources = MangoApp.instance.getResources();
        return resources.getString(id, args);
    }

    public static String generateRandomId() {
        // The UUID text is 36 characters with hyphens. The first 30 keep four hyphens and 26 hex
        // digits.
        return UUID.randomUUID().toString().substring(0, 30).toUpperCase();
    }

    public static String decapitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        return s.substring(0, 1).toLowerCase() + s.substring(1);
    }

    public static String stripNonAlphanumeric(String s) {
        // Uppercases before stripping, so "ab-c 1" gives "ABC1". s must not be null.
        return Util.nonAlphanumericPattern.matcher(s.toUpperCase()).replaceAll("");
    }
}
