/*
 * Stores each non-null emitted profile on the fragment and puts its name into the edit_name field.
 * Null emissions are ignored.
 */
package app.ui.listeners2

import android.widget.EditText
import androidx.lifecycle.Observer
import com.lorvarex.R
import com.lorvarex.domain.UserProfile
import com.lorvarex.ui.fragments.UpdateNameFragment

class UpdateNameObserver(
    private val fragment: UpdateNameFragment
) : Observer<UserProfile?> {

    override fun onChanged(result: UserProfile?) {
        if (result != null) {
            fragment.userProfile = result
            // The !! throws if the fragment has no view or no edit_name field.
            fragment.view?.findViewById<EditText>(R.id.edit_name)!!.setText(result.name)
        }
    }
}
