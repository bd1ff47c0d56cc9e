/*
 * Checks the profile form in a fixed order: date of birth, then gender, then email. It toasts a
 * message for the first one that fails. Only when all three pass does it save date of birth and
 * gender in an ORM transaction, send an analytics event, and update the session email.
 */
package app.ui.listeners2

import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.struct.Session
import com.lorvarex.ui.fragments.ProfileFormFragment
import com.lorvarex.util.Util
import com.lorvarex.util.ValidationUtil

class ProfileSubmitClickListener(profileFragment: ProfileFormFragment) : View.OnClickListener {
    private val profileFragment: ProfileFormFragment = profileFragment

    override fun onClick(view: View) {
        if (profileFragment.dateOfBirth == null) {
            Toast.makeText(MangoApp.instance, R.string.dob_prompt, Toast.LENGTH_LONG).show()
        } else if (profileFragment.gender == null) {
            Toast.makeText(MangoApp.instance, R.string.gender_prompt, Toast.LENGTH_LONG).show()
        } else if (ValidationUtil.isInvalidEmail((profileFragment.view?.findViewById<View>(R.id.email) as EditText).text.toString())) {
            Toast.makeText(MangoApp.instance, R.string.email_must_be_valid, Toast.LENGTH_LONG).show()
            (profileFragment.view?.findViewById<View>(R.id.email) as EditText).requestFocus()
            Util.showKeyboard(profileFragment.view?.findViewById<View>(R.id.email), false)
        } else {
            // The transaction stores only date of birth and gender. The email goes to analytics
            // and the session below.
            MangoORM.transact(SaveProfileDetailsTask(profileFragment))
            Analytics(Event.CreateProfileSubmitTapped)
                    .withEmail((profileFragment.view?.findViewById<View>(R.id.email) as EditText).text.toString())
                    .withDob(profileFragment.dateOfBirth)
                    .withGender(profileFragment.gender)
                    .captureWithoutKiss()
            Session.updateEmail((profileFragment.view?.findViewById<View>(R.id.email) as EditText).text.toString())
        }
    }
}
