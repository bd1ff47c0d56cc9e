/*
 * Pops the med form fragment's back stack when run.
 */
package app.med.action

import com.lorvarex.ui.fragments.meds.MedFormFragment

internal class FragmentRefreshRunnable(private val baseFragment: MedFormFragment) : Runnable {
    override fun run() = baseFragment.popBackStack()
}
