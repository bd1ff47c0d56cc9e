/*
 * Shows the nux_activation_duplicate_permitted string as a long toast, posted by
 * ActivationResponseConsumer when the user already holds the returned partner's program.
 */
package app.nux

import android.widget.Toast
import com.lorvarex.R
import com.lorvarex.ui.nux.NuxActivationFragment

class ActivationFailToastRunnable(private val fragment: NuxActivationFragment) : Runnable {
    override fun run() {
        Toast.makeText(fragment.requireContext(), R.string.nux_activation_duplicate_permitted, Toast.LENGTH_LONG).show()
    }
}
