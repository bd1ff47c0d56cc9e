/*
 * Runnable whose run makes the given activity subscribe its hub listeners.
 */
package app.splash

import com.lorvarex.ui.activities.NuxActivity

class NuxStartRunnable(val activity: NuxActivity) : Runnable {

    override fun run() {
        activity.subscribeHubListeners()
    }
}
