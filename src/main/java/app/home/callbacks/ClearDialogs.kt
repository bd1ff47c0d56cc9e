/*
 * Runnable that asks DialogManager to show its next toast on the home activity.
 */
package app.home.callbacks

import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.modals.DialogManager

class ClearDialogs(private val activity: HomeActivity) : Runnable {
    override fun run() {
        DialogManager.showNextToast(activity)
    }
}
