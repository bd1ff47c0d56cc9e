/*
 * Puts the observed telehealth phone number into one of two texts, depending on whether the
 * fragment is in its nuxFlow.
 */
package app.ui.listeners2

import android.widget.TextView
import androidx.lifecycle.Observer
import com.lorvarex.R
import com.lorvarex.ui.fragments.HubPrescriptionListFragment

class HubPrescriptionPhoneObserver(private val fragment: HubPrescriptionListFragment): Observer<Any?>{
    override fun onChanged(t: Any?) {
        val phone = t as String
        // nuxFlow is compared with true, so a null value takes the else branch.
        if(fragment.nuxFlow == true) {
            fragment.requireView().findViewById<TextView>(R.id.head).text = fragment.getString(R.string.hub_telehealth_enroll_header, phone)
        } else {
            fragment.requireView().findViewById<TextView>(R.id.telehealth_number).text = fragment.getString(R.string.hub_telehealth_call_phone_number, phone)
        }
    }
}
