/*
 * Runnable that tells an attached ReminderDialogFragment to show its first available item. If no
 * such fragment is found, it does nothing.
 */
package app.home.callbacks

import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.ui.fragments.ReminderDialogFragment

class DismissReminderDialog(private val activity: HomeActivity) : Runnable {
    override fun run() {
        val reminderDialogFragment: ReminderDialogFragment? = activity.findFragment(ReminderDialogFragment::class.java)
        reminderDialogFragment?.showFirstAvailable()
    }
}
