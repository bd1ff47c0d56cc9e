package app.ui.listeners2

import androidx.lifecycle.Observer
import com.lorvarex.ui.fragments.HubVerificationFragment

class VerificationCodeObserver(
    private val fragment: HubVerificationFragment
) : Observer<String?> {

    /**
     * A null emission clears the stored code rather than being skipped.
     */
    override fun onChanged(codeFromSms: String?) {
        fragment.extra = codeFromSms
    }
}
