/*
 * Applies the result of a Couch token refresh request. When the response succeeds and has a body,
 * it stores the new URL and token in Session and then points the activity's CouchDB replication at
 * that remote.
 */
package app.home.callbacks

import com.lorvarex.domain.MangoORM
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.globals.enums.Event
import com.lorvarex.networking.responses.LoginResponse
import com.lorvarex.struct.Session
import io.reactivex.functions.Consumer
import retrofit2.Response

internal class CouchTokenRefreshCallback(private val activity: HomeActivity) : Consumer<Any> {

    override fun accept(result: Any) {
        @Suppress("UNCHECKED_CAST")
        val response = result as Response<LoginResponse>
        // A failed HTTP status or a missing body is only logged. Session and replication keep
        // their earlier values.
        if (!response.isSuccessful || response.body() == null) {
            activity.crashlytics.log(activity.tag + " issue calling refreshToken: " + response.message())
            return
        }

        Session.updateCouchCreds(response.body()!!.couchUrl, response.body()!!.couchToken)
        // Replication is stopped before the anchor and remote URL change, and only push is
        // restarted afterwards. setRemoteUrl reads the password and URL back from Session after
        // updateCouchCreds has run.
        activity.couchDB.stopReplications()
        activity.couchDB.storeAnchor(MangoORM.getUser())
        activity.couchDB.setRemoteUrl(MangoORM.getUser().iden, Session.couchPassword, Session.couchUrl)
        activity.couchDB.startContinuousPush()
        activity.crashlytics.log(activity.tag + " CouchTokenRefreshed")
        Event.log(Event.CouchTokenRefreshed)
    }
}
