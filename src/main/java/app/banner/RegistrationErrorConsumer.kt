/*
 * Handles a failed device-registration call to the backend by reporting the error, wrapped with a
 * message, to crash reporting and flagging the session to retry registration.
 */
package app.banner

import com.lorvarex.notifications.PushNotificationMananger
import com.lorvarex.struct.Session
import io.reactivex.functions.Consumer

class RegistrationErrorConsumer(val manager: PushNotificationMananger) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        manager.crashlytics.recordException(Exception("Unexpected error registering device with backend api. Will retry again.", error))
        Session.shouldRetryPushNotificationRegistration = true
    }
}
