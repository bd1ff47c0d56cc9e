/*
 * Acts on a boolean from an observed value. When it is true, it logs an analytics event and shows
 * a two-button dialog that includes the support number. Its "not now" button runs
 * UnableToVerifyNotNowTask and its call button runs DialSupportRunnable, both built on the same
 * verification fragment.
 */
package app.ui.listeners2

import androidx.lifecycle.Observer

import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.modals.TwoButtonDialog
import com.lorvarex.ui.fragments.HubVerificationFragment

class UnableToVerifyModalObserver(hubVerificationFragment: HubVerificationFragment) : Observer<Any?> {
    private val hubVerificationFragment: HubVerificationFragment = hubVerificationFragment

    override fun onChanged(it: Any?) {
        // The cast throws on null or any non-Boolean value. A false value shows nothing and logs
        // nothing.
        val shouldShowModal = it as Boolean
        if (shouldShowModal) {
            Analytics(Event.TcIDVerifyUnableToVerifyAppeared)
                    .withHubActivationCode(hubVerificationFragment.activationCode)
                    .capture()

            // The dialog needs the fragment to be attached, because requireContext throws
            // otherwise.
            val dialog = TwoButtonDialog(hubVerificationFragment.requireContext())
            dialog.builder.setTitle(R.string.tc_phone_scheduler_issue)
            // The support phone number is inserted into the message string resource as its format
            // argument.
            val message: String = hubVerificationFragment.getString(
                    R.string.hub_verification_fail_modal, hubVerificationFragment.supportPhoneNumber)
            dialog.setMessage(message)
            dialog.setNegativeButtonRes(
                    R.string.tc_phone_scheduler_modal_not_now,
                    UnableToVerifyNotNowTask(hubVerificationFragment))
            dialog.setPositiveButtonRes(
                    R.string.dialog_button_call,
                    DialSupportRunnable(hubVerificationFragment))
            dialog.show()
        }
    }
}
