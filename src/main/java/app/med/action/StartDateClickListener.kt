/*
 * Logs the tap and opens a date picker preset to the form's start date, with DatePickedListener
 * handling the chosen date. It then passes the click to onClickOutsideFrequency.
 */
package app.med.action

import android.app.DatePickerDialog
import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.meds.MedFormFragment

class StartDateClickListener(private val medFormFragment: MedFormFragment) : View.OnClickListener {
    override fun onClick(view: View) = with(medFormFragment) {

        Event.log(Event.AddmedStartTapped)

        DatePickerDialog(requireContext(), DatePickedListener(medFormFragment),
            startDate.year, startDate.monthOfYear - 1, startDate.dayOfMonth
        ).show()
        onClickOutsideFrequency(view)
    }
}
