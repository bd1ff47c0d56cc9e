/*
 * Continues past the symptom intro: logs the tap, queues a transaction recording the intro as
 * shown, opens the symptoms list, then dismisses the intro.
 */
package app.symptom.action

import android.view.View
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.fragments.symptoms.SymptomIntroFragment
import com.lorvarex.ui.fragments.symptoms.SymptomsListFragment

class SymptomIntroContinueListener(private val fragment: SymptomIntroFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        Event.log(Event.SymptomIntroViewContinueTapped)

        MangoORM.transact(SymptomIntroShownTask())

        val context = fragment.context
        // The list opens only when the fragment's context is a BaseActivity; otherwise the intro
        // just closes.
        if (context is BaseActivity) {
            context.pushFragment(SymptomsListFragment())
        }

        // Dismiss the current dialog
        fragment.dismiss()
    }
}
