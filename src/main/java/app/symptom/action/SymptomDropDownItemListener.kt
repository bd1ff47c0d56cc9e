/*
 * Handles a tap on one drop-down entry by making its tracker the fragment's selected tracker and
 * then redrawing the tracker views.
 */
package app.symptom.action

import android.view.View
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.symptoms.SymptomDetailFragment

class SymptomDropDownItemListener(private val fragment: SymptomDetailFragment, private val tracker: SymptomTracker): View.OnClickListener {
    override fun onClick(v: View?) {
        Event.log(Event.SymptomTrackerDropDownMenuItemTapped)

        // Select this tracker
        fragment.selectedSymptomTracker = tracker

        // Called after the assignment so the redraw runs with the new selection already set.
        fragment.refreshTrackerViews()
    }
}
