/*
 * Passes an error from an Rx stream to the activity's crashlytics as a recorded exception. The
 * value is cast to Throwable, so any other type throws ClassCastException.
 */
package app.home.callbacks

import com.lorvarex.features.home.ui.activities.HomeActivity
import io.reactivex.functions.Consumer

internal class CrashReportCallback(private val activity: HomeActivity) : Consumer<Any> {
    override fun accept(throwable: Any) {
        activity.crashlytics.recordException(throwable as Throwable)
    }
}
