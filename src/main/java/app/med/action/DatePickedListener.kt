package app.med.action

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.lorvarex.ui.fragments.meds.MedFormFragment
import org.joda.time.LocalDate

/**
 * Start date picked for the med form. DatePickerDialog months are zero-based while Joda's run 1 to
 * 12, hence the plus one.
 */
class DatePickedListener(private val medFormFragment: MedFormFragment) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        medFormFragment.startDate = LocalDate(year, month + 1, dayOfMonth)
        medFormFragment.showStartDate()
    }
}
