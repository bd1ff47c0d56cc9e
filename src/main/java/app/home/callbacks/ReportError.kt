/*
 * Error consumer that records the throwable through the activity's crashlytics and ignores a null
 * one.
 */
package app.home.callbacks

import com.lorvarex.features.home.ui.activities.HomeActivity
import io.reactivex.functions.Consumer

class ReportError(private val activity: HomeActivity) : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        throwable?.let(activity.crashlytics::recordException)
    }
}
