/*
 * Runnable that refreshes app data through Mango and then has the home activity handle its
 * reminder intent.
 */
package app.home.callbacks

import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.globals.Mango

class RefreshData(private val activity: HomeActivity) : Runnable {
    override fun run() {
        Mango.dataRefresh()
        activity.handleReminderIntent()
    }
}
