/*
 * Handles the edit tap in the teaching step by logging the event and asking the fragment's
 * delegate to go back to the previous step.
 */
package app.nux

import android.view.View

import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.nux.NuxTeachFragment

internal class EditMedClickListener(val fragment: NuxTeachFragment) : View.OnClickListener {
    override fun onClick(v: View) {

        Event.log(Event.NuxTeachingMomentStep4EditTapped)

        fragment.delegate.goBack()
    }

}
