/*
 * Shows, as a long toast, the error text KUtil.extractActivationError takes from the stored
 * response, posted for unsuccessful or bodiless activation responses.
 */
package app.nux

import android.widget.Toast
import com.lorvarex.networking.responses.ActivationCodeResponse
import com.lorvarex.ui.nux.NuxActivationFragment
import com.lorvarex.util.KUtil
import retrofit2.Response

class ActivationResponseToastRunnable(private val fragment: NuxActivationFragment, private val response: Response<ActivationCodeResponse>) : Runnable {
    override fun run() {
        Toast.makeText(fragment.requireContext(), KUtil.extractActivationError(response), Toast.LENGTH_LONG).show()
    }
}
