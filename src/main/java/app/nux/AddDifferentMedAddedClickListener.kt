/*
 * On the added-meds list, logs the add-different-med tap, clears selectedMed so no med is carried
 * forward, then completes the step.
 */
package app.nux

import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.nux.NuxAddedMedListFragment

class AddDifferentMedAddedClickListener(private val fragment: NuxAddedMedListFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Event.log(Event.NUXAddedMedListAddDifferentMedTapped)
        fragment.delegate.state.selectedMed = null
        fragment.delegate.onComplete()
    }
}
