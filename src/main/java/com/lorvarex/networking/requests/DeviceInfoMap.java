/*
 * Map of the device model, the fixed os value android, the OS release and the app version name,
 * read again on each construction.
 */
package com.lorvarex.networking.requests;

import android.os.Build;

import com.lorvarex.util.DeviceUtil;

import java.util.HashMap;

public class DeviceInfoMap extends HashMap<String, String> {
    public DeviceInfoMap() {
        super();
        put("hardware_platform", Build.MODEL);
        put("os", "android");
        put("os_version", Build.VERSION.RELEASE);
        put("app_version", DeviceUtil.getVersionName());
    }
}
