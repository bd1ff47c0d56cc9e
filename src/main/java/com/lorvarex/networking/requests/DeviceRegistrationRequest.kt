/*
 * Builds a registration map from the given FCM token, the app's pending id, the device model and
 * fixed flags.
 */
package com.lorvarex.networking.requests

import android.os.Build
import com.lorvarex.MangoApp

class DeviceRegistrationRequest(fcmToken: String) : HashMap<String, Any>() {
    init {
        put("registration_id", fcmToken)
        put("device_id", MangoApp.instance.pendingId)
        put("name", Build.MODEL)
        put("active", true)
        put("type", "android")
    }
}
