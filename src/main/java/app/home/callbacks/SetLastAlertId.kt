/*
 * Transaction body that stores the remote alert's id as the user's lastAlertId. It expects a
 * non-null RemoteAlertResponse body.
 */
package app.home.callbacks

import com.lorvarex.domain.MangoORM
import com.lorvarex.networking.responses.RemoteAlertResponse
import retrofit2.Response

class SetLastAlertId(private val response: Response<*>) : Runnable {
    override fun run() {
        MangoORM.getUser().lastAlertId = (response.body()!! as RemoteAlertResponse).id
    }
}
