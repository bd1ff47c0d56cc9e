/*
 * Runs the home activity's startup work. On the first run it either initializes the app, when the
 * Django token is missing, or recalculates the account and refreshes data on the UI thread; it
 * then syncs Couch with no-op callbacks. Every run starts polling and updates partner programs. It
 * also sends a pending level-up and retries push registration when the session asks for them.
 */
package app.home.callbacks

import com.lorvarex.domain.MangoORM
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.globals.Mango
import com.lorvarex.initialization.MangoAppInitialization
import com.lorvarex.networking.polling.Pollers
import com.lorvarex.notifications.PushNotificationMananger
import com.lorvarex.struct.Session
import com.lorvarex.util.Util

class OnStartupTask(private val activity: HomeActivity) : Runnable {
    override fun run() {
        if (!activity.initialized) {
            if (Session.isMissingDjangoToken) {
                MangoAppInitialization.initialize(activity.apiClient, activity.couchDB)
            } else {
                Mango.calculateAccount()
                // RefreshData also handles the activity's reminder intent, so it is posted to the
                // UI thread.
                Util.runOnUiThread(RefreshData(activity), activity)
            }

            activity.couchDB.sync(NoOpRunnableAlt(activity), NoOpRunnable(activity))
        }

        Pollers.startPolling(activity.apiClient)

        if (Session.shouldSendLevelToServer) {
            Mango.sendLevelUp(MangoORM.getUser().getLevel())
        }

        // Each emitted pair goes first to UpdatePartnerProgram and then to IgnorePairResult, and
        // errors are logged. If updatePartnerPrograms returns null, no subscription is made.
        val programs = MangoORM.getUser().getPrograms()
        Mango.updatePartnerPrograms(programs)
                ?.doAfterNext(UpdatePartnerProgram)
                ?.subscribe(IgnorePairResult(activity), LogErrorMessage(activity))

        activity.initialized = false

        if (Session.shouldRetryPushNotificationRegistration) {
            PushNotificationMananger().retryRegistrationIfNeeded()
        }
    }
}
