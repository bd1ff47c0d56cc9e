/*
 * Shows a remote alert in a single-button dialog when the response succeeded, has a body, and the
 * body says the message should be shown. It then records the alert id on the user inside a
 * MangoORM transaction.
 */
package app.home.callbacks

import com.lorvarex.domain.MangoORM
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.modals.SingleButtonDialog
import com.lorvarex.networking.responses.RemoteAlertResponse
import io.reactivex.functions.Consumer
import retrofit2.Response

class RemoteAlertHandler(private val activity: HomeActivity) : Consumer<Response<*>> {
    override fun accept(response: Response<*>) {
        val alertResponse = response.body() as RemoteAlertResponse?
        if (alertResponse != null && response.isSuccessful && alertResponse.shouldShowMessage()) {
            SingleButtonDialog(activity)
                .setTitle(alertResponse.title)
                .setMessage(alertResponse.message)
                .show()
            // SetLastAlertId reads the body again from the same response, and the body is non-null
            // on this path.
            MangoORM.transact(SetLastAlertId(response))
        }
    }
}
