package app.symptom.action

import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.symptoms.SymptomFormFragment
import com.lorvarex.util.Util

/**
 * A class which runs the archive transaction for the form's symptom tracker, logs it and
 * returns the user to the previous screen.
 */
class ArchiveSymptomTrackerTask(private val fragment: SymptomFormFragment) : Runnable {
    /**
     * Actual implementation of this runnable
     */
    override fun run() {
        // The archive transaction call comes before logging, syncing and leaving the screen.
        MangoORM.transact(SymptomFormTrackersRefreshRunnable(fragment))

        Event.log(Event.SymptomTrackerArchived)

        Util.submitTask(
            SymptomFormTrackerUpdateRunnable(
                fragment
            )
        )

        // The screen is left first, and only then is the listener told the form closed.
        fragment.baseActivity?.onBackPressed()

        fragment.listener?.onFormClosed()
    }
}
