/*
 * Reports each choice tap to the adapter's listener and keeps a single selected view on the
 * adapter. Checking a choice unchecks the previous one, and unchecking clears the selection.
 */
package app.ui.listeners

import android.view.View
import com.lorvarex.ui.adapters.SurveyQuestionAdapter
import com.lorvarex.ui.views.surveys.SurveyChoiceView

class SurveyChoiceClickListener(
    private val adapter: SurveyQuestionAdapter,
    private val choiceView: SurveyChoiceView
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // The listener gets the checked state the view holds before the selection bookkeeping
        // below runs.
        adapter.listener.onChoiceTapped(choiceView.isChecked, choiceView.choice, adapter.question)
        var selectedView: SurveyChoiceView? = choiceView
        if (choiceView.isChecked) {
            adapter.selectedView?.setChoiceChecked(false)
        } else {
            selectedView = null
        }
        adapter.selectedView = selectedView
    }
}
