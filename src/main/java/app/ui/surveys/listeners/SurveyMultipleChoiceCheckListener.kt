/*
 * On each check change it first notifies the choice view's listener, if one is set, passing the
 * view itself, then colours the button text with one of two colour resources depending on the
 * checked state.
 */
package app.ui.surveys.listeners

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.lorvarex.ui.views.surveys.SurveyMultipleChoiceView

class SurveyMultipleChoiceCheckListener (val choiceView: SurveyMultipleChoiceView) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        choiceView.listener?.onClick(choiceView)
        val textColor = if(isChecked) {2131099885} else {2131099879}
        compoundButton.setTextColor(ContextCompat.getColor(choiceView.context, textColor))
    }
}
