package app.symptom.action

import com.lorvarex.domain.User
import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment

/**
 * A class which removes trackers from a user.
 */
class RemoveTrackersFromUserTask(
    private val fragment: SymptomFormFragment,
    private val user: User
) :
    Runnable {
    /**
     * Runs this runnable (called from MangoORM.transact)
     */
    override fun run() {
        // If the tracker list is null, nothing is removed. Otherwise every tracker in the form's
        // list is removed from this user.
        fragment.trackers?.forEach { tracker ->
            user.removeSchedulable(tracker)
        }
    }
}
