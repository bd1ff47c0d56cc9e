/*
 * Base body carrying the same four device fields as DeviceInfoMap, under the same JSON keys, so
 * subclasses such as CreateUserRequest send them beside their own fields. The values are captured
 * once, in the constructor.
 */
package com.lorvarex.networking.requests;

import android.os.Build;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorvarex.util.DeviceUtil;

public class DeviceInfoRequest {
    @JsonProperty("hardware_platform")
    private String platform;

    @JsonProperty("os")
    private String os;

    @JsonProperty("os_version")
    private String osVersion;

    @JsonProperty("app_version")
    private String appVersionName;

    public DeviceInfoRequest() {
        platform = Build.MODEL;
        os = "android";
        osVersion = Build.VERSION.RELEASE;
        appVersionName = DeviceUtil.getVersionName();
    }
}
