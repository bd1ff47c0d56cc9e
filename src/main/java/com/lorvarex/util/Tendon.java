/*
 * Keeps, per type, a comma-separated history of version strings in shared preferences under
 * "version_" plus the type, capped at LIMIT entries. saveVersion appends the new state after
 * dropping the oldest entry when the list is full. getVersionList splits the stored text back into
 * entries.
 */
package com.lorvarex.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.text.CommonUtils;

import com.lorvarex.globals.Mango;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.CharSequenceUtils;
import org.apache.commons.lang3.StringUtils;

public class Tendon {
    private static final String DELIMITER = ",";
    private static final int LIMIT = 10;

    public void saveVersion(String type, String newState) {
        String existing = getStoredVersion(type);
        String finalState;
        if (!TextUtils.isEmpty(existing)) {
            int count = countOccurrences(existing);
            // Entries equal commas plus one. With 10 entries there are 9 commas, so the first
            // entry is dropped and the new one appended, and the list stays at 10.
            if (count >= LIMIT - 1) {
                int startIndex = existing.indexOf(",");
                existing = existing.substring(startIndex + 1);
            }
            finalState = CommonUtils.concatThreeStrings(existing, ",", newState);
        } else {
            finalState = newState;
        }
        Mango.getPrefs().edit().putString("version_" + type, finalState).apply();
    }

    @NonNull
    public final String getStoredVersion(String type) {
        return Mango.getPrefs().getString("version_" + type, "");
    }

    private int countOccurrences(String existing) {
        if (StringUtils.isEmpty(existing) || StringUtils.isEmpty(",")) {
            return 0;
        }
        int count = 0;
        for (int index = StringUtils.indexOf(existing, ",", 0); index != -1; index = StringUtils.indexOf(existing, ",", index + DELIMITER.length())) {
            count++;
        }
        return count;
    }

    @NonNull
    public List<String> getVersionList(String type) {
        String versionList = getStoredVersion(type);
        List<String> versions;
        if (TextUtils.isEmpty(versionList)) {
            versions = new ArrayList<>();
        } else {
            String[] array = versionList.split(",");
            // Arrays.asList returns a fixed-size list, unlike the empty ArrayList above.
            versions = Arrays.asList(array);
        }
        return versions;
    }
}
