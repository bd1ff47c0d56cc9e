package app.home.callbacks

import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.util.Util

/**
 * OK button of the "upgrade required" dialog: opens the app's Play Store page.
 */
class ForcedUpdateAction(private val activity: HomeActivity) : Runnable {
    override fun run() {
        Util.openPlayStore(activity)
    }
}
