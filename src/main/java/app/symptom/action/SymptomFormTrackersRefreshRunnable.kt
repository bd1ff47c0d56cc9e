/*
 * Archives each tracker held by the form fragment in turn; a null tracker list does nothing.
 */
package app.symptom.action

import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment

class SymptomFormTrackersRefreshRunnable(private val fragment: SymptomFormFragment): Runnable {
    override fun run() {
        fragment.trackers?.forEach {
            fragment.archiveTracker(it)
        }
    }
}
