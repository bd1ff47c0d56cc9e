/*
 * Handles the HIPAA authorization button. It logs a revoke or accept event, saves the
 * authorization date in a store transaction, opens an email when authorization is pending, and
 * closes the screen.
 */
package app.ui.listeners2

import android.view.View
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.AuthorizationFragment
import com.lorvarex.util.StringUtil
import com.lorvarex.util.Util

class HipaaAuthorizationClickListener(private val fragment: AuthorizationFragment)
    : View.OnClickListener {
    override fun onClick(v: View) {
        // When the fragment is already authorized, this tap counts as a revoke; otherwise it
        // counts as an accept.
        when (fragment.hipaaAuthorized) {
            true -> Event.HIPAAAuthScreenRevokeTapped
            false -> Event.HIPAAAuthScreenAcceptTapped
        }.let(::Analytics).captureWithoutKiss()
        // This runs before popBackStack, so the saver still reads the fragment's current flag.
        MangoORM.transact(HipaaAuthorizationDateSaver(fragment))
        // While authorization is pending, an email is also opened with its subject and body taken
        // from string resources.
        if (fragment.authPending) {
            Event.HIPAAAuthScreenSendEmailTapped.let(::Analytics).captureWithoutKiss()
            val activity = fragment.baseActivity
            Util.sendEmail(StringUtil.getString(R.string.hipaa_email_subject),
                    StringUtil.getString(R.string.hipaa_email_body),
                    "",
                    null, null, activity)
        }
        fragment.popBackStack()
    }
}
