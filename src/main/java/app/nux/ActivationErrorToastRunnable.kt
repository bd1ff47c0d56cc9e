/*
 * Shows the activation-error string as a long toast, and requireContext throws if the fragment is
 * no longer attached.
 */
package app.nux

import android.widget.Toast
import com.lorvarex.R
import com.lorvarex.ui.nux.NuxActivationFragment

class ActivationErrorToastRunnable(private val fragment: NuxActivationFragment) : Runnable {
    override fun run() {
        Toast.makeText(fragment.requireContext(), R.string.nux_activation_error, Toast.LENGTH_LONG).show()
    }
}
