/*
 * Handles the response to a Couch token refresh. On success it stores the new credentials in
 * Session and restarts replication against the new remote. On failure it only logs the response
 * message.
 */
package app.home.callbacks

import com.lorvarex.domain.MangoORM
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.globals.enums.Event
import com.lorvarex.networking.responses.LoginResponse
import com.lorvarex.struct.Session
import io.reactivex.functions.Consumer
import retrofit2.Response

class CouchTokenRefreshHandler(private val activity: HomeActivity) : Consumer<Response<*>> {
    override fun accept(response: Response<*>) {
        // A null body skips both branches, so there is neither a restart nor a log entry.
        val loginResponse: LoginResponse? = response.body() as LoginResponse?
        if (loginResponse != null) {
            if (response.isSuccessful) {
                // Session is updated first because setRemoteUrl below reads the new password and
                // URL from it.
                Session.updateCouchCreds(loginResponse.couchUrl, loginResponse.couchToken)
                // Replication is stopped before the remote URL changes, and continuous push starts
                // again only after the URL is set. The anchor for the current user is stored in
                // between.
                activity.couchDB.stopReplications()
                activity.couchDB.storeAnchor(MangoORM.getUser())
                activity.couchDB.setRemoteUrl(MangoORM.getUser().iden, Session.couchPassword, Session.couchUrl)
                activity.couchDB.startContinuousPush()
                activity.crashlytics.log("4 ${activity.tag} CouchTokenRefreshed")
                Event.log(Event.CouchTokenRefreshed)
            } else {
                activity.crashlytics.log("6 ${activity.tag} issue calling refreshToken ${response.message()}")
            }
        }
    }
}
