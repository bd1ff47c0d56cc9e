/*
 * Handles a confirming tap on the factors intro: logs the event, queues a database transaction for
 * the current user, refreshes a reminder dialog parent, then closes the intro.
 */
package app.symptom.action

import android.view.View
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.ReminderDialogFragment
import com.lorvarex.ui.fragments.symptoms.FactorsIntroFragment

class FactorsIntroYesListener(private val fragment: FactorsIntroFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        Event.log(Event.FactorIntroViewYesTapped)

        // DB transaction to update the user
        val user = MangoORM.getUser()

        MangoORM.transact(FactorsIntroSeenTask(user))

        val parent = fragment.parentFragment
        // Parents of any other type get no callback, but the intro is dismissed either way.
        if (parent is ReminderDialogFragment) {
            parent.factorsIntroShown = false
            parent.updateView()
        }

        fragment.dismiss()
    }
}
