/*
 * Error consumer used for the partner program update in OnStartupTask. It writes the throwable and
 * its message to the Android error log.
 */
package app.home.callbacks

import android.util.Log
import com.lorvarex.features.home.ui.activities.HomeActivity
import io.reactivex.functions.Consumer

class LogErrorMessage(private val activity: HomeActivity) : Consumer<Throwable?> {
    override fun accept(throwable: Throwable?) {
        Log.e("LogErrorMessage", throwable?.message, throwable)
    }
}
