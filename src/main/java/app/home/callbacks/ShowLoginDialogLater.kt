/*
 * Runnable that adds a new LoginDialogFragment to the home activity under its log tag. Committing
 * with state loss allowed lets this run after the activity has saved its state, though the
 * addition may then be lost.
 */
package app.home.callbacks

import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.ui.fragments.dialog.BaseDialogFragment
import com.lorvarex.ui.fragments.dialog.LoginDialogFragment

class ShowLoginDialogLater(private val activity: HomeActivity) : Runnable {
    override fun run() {
        val fragment: BaseDialogFragment = LoginDialogFragment()
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.add(fragment, fragment.logTag)
        transaction.commitAllowingStateLoss()
    }
}
