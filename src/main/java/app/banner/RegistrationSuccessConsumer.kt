/*
 * Handles the backend's reply to a push-token registration, keeping the token and an error flag in
 * shared preferences and setting whether the session should retry registration.
 */
package app.banner

import com.lorvarex.globals.Mango
import com.lorvarex.notifications.PushNotificationMananger
import com.lorvarex.struct.Session
import io.reactivex.functions.Consumer
import retrofit2.Response

class RegistrationSuccessConsumer(
    val manager: PushNotificationMananger,
    val token: String
) : Consumer<Response<*>> {

    override fun accept(response: Response<*>) {
        // Success stores the token, clears the error flag and turns retrying off.
        if (response.isSuccessful) {
            Mango.prefs.edit().putString("firebasePushToken", token).apply()
            Mango.prefs.edit().putBoolean("errorFirebaseTokenRegister", false).apply()
            Session.shouldRetryPushNotificationRegistration = false
        } else if (!Mango.prefs.getBoolean("errorFirebaseTokenRegister", false)) {
            Mango.prefs.edit().putBoolean("errorFirebaseTokenRegister", true).apply()
            manager.crashlytics.recordException(Exception("Error registering device with backend api. Will retry again. HTTP response: " + response.raw() + " body: " + response.body()))
            Session.shouldRetryPushNotificationRegistration = true
        } else {
            Mango.prefs.edit().putBoolean("errorFirebaseTokenRegister", false).apply()
            Mango.prefs.edit().putString("firebasePushToken", token).apply()
            Session.shouldRetryPushNotificationRegistration = false
        }
    }
}
