/*
 * Copies each emitted verification value into the fragment's enrollmentComplete property.
 */
package app.ui.listeners2

import androidx.lifecycle.Observer
import com.lorvarex.ui.fragments.HubProgramOverviewFragment

class ProgramOverviewVerifiedObserver(private val fragment: HubProgramOverviewFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        fragment.enrollmentComplete = t
    }
}
