/*
 * Handles a failed activation request by recording the error with Crashlytics, then posting an
 * error toast to the fragment's activity.
 */
package app.nux

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.ui.nux.NuxActivationFragment
import com.lorvarex.util.Util
import io.reactivex.functions.Consumer

class ActivationErrorConsumer(private val fragment: NuxActivationFragment) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.message.toString()
        FirebaseCrashlytics.getInstance().recordException(throwable)
        // Toast creation needs the main thread, so the runnable goes through Util.runOnUiThread.
        Util.runOnUiThread(ActivationErrorToastRunnable(fragment), fragment.activity)
    }
}
