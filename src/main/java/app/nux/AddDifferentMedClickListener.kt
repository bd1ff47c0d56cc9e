/*
 * Logs the pre-populated list's add-different-med event, clears selectedMed and completes the
 * step, like the added-list listener.
 */
package app.nux

import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.nux.PrePopMedList

class AddDifferentMedClickListener(private val list: PrePopMedList) : View.OnClickListener {
    override fun onClick(view: View) {
        Event.log(Event.NUXSelectMedAddDifferentMedTapped)
        list.delegate.state.selectedMed = null
        list.delegate.onComplete()
    }
}
