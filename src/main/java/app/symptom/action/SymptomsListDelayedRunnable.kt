/*
 * Scheduled as the zero-case follow-up, it gives a SymptomListShowTask for the given view to the
 * UI thread through the fragment's activity.
 */
package app.symptom.action

import android.view.View
import com.lorvarex.ui.fragments.symptoms.SymptomsListFragment
import com.lorvarex.util.Util

class SymptomsListDelayedRunnable(private val fragment: SymptomsListFragment, private val view: View?): Runnable {
    override fun run() {
        val activity = fragment.activity
        val task: Runnable = SymptomListShowTask(view)
        Util.runOnUiThread(task, activity)
    }
}
