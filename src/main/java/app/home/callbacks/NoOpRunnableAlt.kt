/*
 * Runnable that does nothing. OnStartupTask passes it as the first callback to couchDB.sync.
 */
package app.home.callbacks

import com.lorvarex.features.home.ui.activities.HomeActivity

class NoOpRunnableAlt(private val activity: HomeActivity) : Runnable {
    override fun run() {}
}
