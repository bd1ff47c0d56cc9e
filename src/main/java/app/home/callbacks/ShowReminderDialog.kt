/*
 * Runnable that updates the reminder dialog if one is already attached, and otherwise adds a new
 * ReminderDialogFragment.
 */
package app.home.callbacks

import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.ui.fragments.ReminderDialogFragment
import com.lorvarex.ui.fragments.dialog.BaseDialogFragment

class ShowReminderDialog(private val activity: HomeActivity) : Runnable {
    override fun run() {
        val reminderDialogFragment: ReminderDialogFragment? = activity.findFragment(ReminderDialogFragment::class.java)
        // Checking first keeps a second reminder dialog from being added while one is attached.
        // The commit allows state loss, so this can run after the activity has saved its state.
        if (reminderDialogFragment != null) {
            reminderDialogFragment.updateView()
        } else {
            val fragment: BaseDialogFragment = ReminderDialogFragment()
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(fragment, fragment.logTag)
            transaction.commitAllowingStateLoss()
        }
    }
}
