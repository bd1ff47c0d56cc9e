/*
 * Reads the app's version code and version name from the PackageManager on first request, using
 * MangoApp.instance, and caches them in public static fields.
 */
package com.lorvarex.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lorvarex.MangoApp;

public class DeviceUtil {
    public static int versionCode = 0;
    public static String versionName = null;

    public static int getVersionCode() {
        // Zero means not loaded yet; a failed lookup leaves it zero, so the next call tries again.
        if(versionCode == 0) {
            try {
                PackageInfo pInfo = MangoApp.instance.getPackageManager()
                        .getPackageInfo(MangoApp.instance.getPackageName(), 0);
                versionCode = pInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    public static String getVersionName() {
        if(TextUtils.isEmpty(versionName)) {
            try {
                PackageInfo pInfo = MangoApp.instance.getPackageManager()
                        .getPackageInfo(MangoApp.instance.getPackageName(), 0);
                versionName = pInfo.versionName;
                // Keeps only the text before the first space, then before the first colon: "2.3.1
                // beta:x" becomes "2.3.1".
                int index = versionName.indexOf(" ");
                if (index != -1) {
                    versionName = versionName.substring(0, index);
                }
                // Cut off anything appended after a colon
                index = versionName.indexOf(':');
                if (index != -1) {
                    versionName = versionName.substring(0, index);
                }
            } catch (Exception e) {
                // The broad catch also covers a null name, whose indexOf throws; versionName then
                // stays null and is returned.
                e.printStackTrace();
            }
        }
        return versionName;
    }
}
