/*
 * Receives the Firebase installation-token task and hands a non-null token to the manager for
 * registration, while a failed task is only logged.
 */
package app.banner

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.InstallationTokenResult
import com.lorvarex.notifications.PushNotificationMananger

class TokenTaskListener(val manager: PushNotificationMananger) : OnCompleteListener<InstallationTokenResult> {

    override fun onComplete(task: Task<InstallationTokenResult>) {
        if (!task.isSuccessful) {
            Log.w("TokenTaskListener", "Installation token task failed", task.exception)
        } else {
            // A missing result or token leaves registerToken uncalled, with nothing logged.
            val token = task.result?.token
            token?.let { manager.registerToken(it) }
        }
    }
}
