/*
 * Pops the med form fragment's back stack when run, the same call FragmentRefreshRunnable makes.
 */
package app.med.action

import com.lorvarex.ui.fragments.meds.MedFormFragment

internal class FragmentReloadRunnable(private val baseFragment: MedFormFragment) : Runnable {
    override fun run() {
        baseFragment.popBackStack()
    }
}
