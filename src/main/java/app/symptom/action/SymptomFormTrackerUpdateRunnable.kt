/*
 * When run, hands the form fragment's current trackers to the global added-or-updated tracker
 * handler.
 */
package app.symptom.action

import com.lorvarex.globals.Mango
import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment

class SymptomFormTrackerUpdateRunnable(private val fragment: SymptomFormFragment): Runnable {
    override fun run() {

        Mango.onSymptomTrackerAddedOrUpdated(fragment.trackers)
    }
}
