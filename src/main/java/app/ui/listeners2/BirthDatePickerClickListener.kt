/*
 * Opens a date picker for the profile's date of birth, after logging the open, hiding the keyboard
 * and clearing focus from the name field. The fragment is passed as the dialog's callback, so the
 * chosen date goes back to it.
 */
package app.ui.listeners2

import android.app.DatePickerDialog
import android.view.View
import android.widget.EditText
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.ProfileFormFragment
import com.lorvarex.util.Util

class BirthDatePickerClickListener(private val fragment: ProfileFormFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Analytics(Event.CreateProfileDOBPickerOpened).captureWithoutKiss()
        Util.hideKeyboard(fragment.view?.findViewById(R.id.nameFieldId))
        fragment.view?.findViewById<EditText>(R.id.nameFieldId)!!.clearFocus()
        // With no stored date the picker starts at 1 January 1975, because the month default of 1
        // becomes 0 after the shift below.
        val year = fragment.dateOfBirth?.year ?: 1975
        // DatePickerDialog months are zero-based
        val month = (fragment.dateOfBirth?.monthOfYear ?: 1) - 1
        val day = fragment.dateOfBirth?.dayOfMonth ?: 1
        // This throws if the fragment has no context.
        DatePickerDialog(fragment.context!!, fragment, year, month, day).show()
    }
}
