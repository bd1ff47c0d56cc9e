/*
 * Reinitializes the host activity's views and then presents a new support-issue fragment. Both
 * calls are skipped when the fragment has no base activity.
 */
package app.med.action

import com.lorvarex.ui.fragments.CreateSupportIssueFragment
import com.lorvarex.ui.fragments.meds.MedFormFragment

class OpenSupportIssueRunnable(private val medFormFragment: MedFormFragment) : Runnable {
    override fun run() {
        medFormFragment.baseActivity?.initViews()
        val frag = CreateSupportIssueFragment()

        medFormFragment.baseActivity?.presentFragment(frag)
    }
}
