/*
 * Registers the device's push token with the backend, skipping the request when the token equals
 * the one saved in preferences under "firebasePushToken". registerToken sends the request on the
 * IO scheduler and passes the outcome, with this instance, to RegistrationSuccessConsumer or
 * RegistrationErrorConsumer. When the Session flag is set, retryRegistrationIfNeeded requests a
 * new installation token and hands the task to TokenTaskListener.
 */
package com.lorvarex.notifications

import app.banner.RegistrationErrorConsumer
import app.banner.RegistrationSuccessConsumer
import app.banner.TokenTaskListener
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.lorvarex.MangoApp
import com.lorvarex.globals.Mango
import com.lorvarex.networking.requests.DeviceRegistrationRequest
import com.lorvarex.struct.Session
import io.reactivex.schedulers.Schedulers

class PushNotificationMananger {
    /**
     * Resolved on first use, so building this class does not reach into the app component.
     */
    private val apiClient by lazy { MangoApp.instance.component.getApiClient() }
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    fun registerToken(firebaseRegistrationToken: String) {
        val previousFirebaseToken = Mango.prefs.getString("firebasePushToken", "")

        // Only register with the server when the token differs from the stored one
        if (firebaseRegistrationToken != previousFirebaseToken) {
            apiClient.service.registerDevice(apiClient.getAuthorizationHeader(), DeviceRegistrationRequest(firebaseRegistrationToken))
                    .subscribeOn(Schedulers.io())
                    .subscribe(RegistrationSuccessConsumer(this, firebaseRegistrationToken), RegistrationErrorConsumer(this))
        }
    }

    fun retryRegistrationIfNeeded() {
        if (Session.shouldRetryPushNotificationRegistration) {
            // Passing true forces a refreshed token instead of a cached one.
            FirebaseInstallations.getInstance(FirebaseApp.getInstance()).getToken(true)
                    .addOnCompleteListener(TokenTaskListener(this))
        }
    }

    companion object
}
