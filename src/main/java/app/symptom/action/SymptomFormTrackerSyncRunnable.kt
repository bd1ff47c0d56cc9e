/*
 * When run, passes the form fragment's current trackers to the global added-or-updated tracker
 * handler.
 */
package app.symptom.action

import com.lorvarex.globals.Mango
import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment

class SymptomFormTrackerSyncRunnable(private val fragment: SymptomFormFragment): Runnable {
    override fun run() {
        Mango.onSymptomTrackerAddedOrUpdated(fragment.trackers)
    }
}
