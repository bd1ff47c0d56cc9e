/*
 * Shows a long toast with the invalid_unverified message, using the fragment's context.
 */
package app.ui.listeners2

import android.widget.Toast
import com.lorvarex.R
import com.lorvarex.ui.fragments.HubVerificationFragment

class VerificationToastRunnable(private val fragment: HubVerificationFragment): Runnable {
    override fun run() {
        Toast.makeText(fragment.context, R.string.invalid_unverified, Toast.LENGTH_LONG).show()
    }
}
