/*
 * Moves the user from the help page into the migration activity.
 */
package app.ui.listeners2

import android.content.Intent
import android.view.View
import com.lorvarex.initialization.MigrationTask
import com.lorvarex.ui.activities.MigrationActivity
import com.lorvarex.ui.fragments.HelpFragment

internal class HelpMigrationClickListener(val fragment: HelpFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Set the migration flag, then restart into the migration activity
        MigrationTask.legacyDataMigrated = true
        // The new activity starts before the current one finishes, and both calls are skipped when
        // the fragment has no activity.
        fragment.activity?.startActivity(Intent(fragment.activity, MigrationActivity::class.java))
        fragment.activity?.finish()
    }
}
