/*
 * Runnable that requests an auth token for the given user. When Session already holds both a Couch
 * password and a Couch URL, it also restarts replication against that remote.
 */
package app.home.callbacks

import com.couchbase.lite.internal.database.util.TextUtils
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.User
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.initialization.MangoAppInitialization
import com.lorvarex.struct.Session

class InitCouchSession(private val activity: HomeActivity, private val user: User) : Runnable {

    override fun run() {
        MangoAppInitialization.requestAuthToken(activity.apiClient, user)
        // If either value is empty, replication is left untouched. Otherwise it is stopped,
        // re-anchored, pointed at the remote and pushed again, in that order.
        if (!TextUtils.isEmpty(Session.couchPassword) && !TextUtils.isEmpty(Session.couchUrl)) {
            activity.couchDB.stopReplications()
            activity.couchDB.storeAnchor(MangoORM.getUser())
            activity.couchDB.setRemoteUrl(MangoORM.getUser().iden, Session.couchPassword, Session.couchUrl)
            activity.couchDB.startContinuousPush()
        }
    }
}
