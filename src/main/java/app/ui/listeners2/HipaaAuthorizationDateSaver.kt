/*
 * Writes the user's last HIPAA authorization time. The time is cleared when the fragment reports
 * authorized and is set to now otherwise.
 */
package app.ui.listeners2

import com.lorvarex.domain.MangoORM
import com.lorvarex.ui.fragments.AuthorizationFragment
import org.joda.time.DateTime

class HipaaAuthorizationDateSaver(private val fragment: AuthorizationFragment)
    : Runnable {
    override fun run() {
        val authorized = fragment.hipaaAuthorized
        MangoORM.getUser().lastHipaaAuthorizationDateTime = if (authorized) null else DateTime()
    }
}
