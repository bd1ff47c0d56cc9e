package app.ui.listeners2

import androidx.lifecycle.Observer
import com.lorvarex.ui.fragments.HubVerificationFragment

class VerificationCodeObserver(
    private val fragment: HubVerificationFragment
) : Observer<String?> {

    /**
     * A null emission clears the stored number rather than being skipped.
     */
    override fun onChanged(phoneNumber: String?) {
        fragment.supportPhoneNumber = phoneNumber
    }
}
