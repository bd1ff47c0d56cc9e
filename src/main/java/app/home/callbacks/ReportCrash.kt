/*
 * Error consumer that records each throwable it receives as an exception through the activity's
 * crashlytics.
 */
package app.home.callbacks

import com.lorvarex.features.home.ui.activities.HomeActivity
import io.reactivex.functions.Consumer

class ReportCrash(private val activity: HomeActivity) : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) = activity.crashlytics.recordException(throwable!!)
}
