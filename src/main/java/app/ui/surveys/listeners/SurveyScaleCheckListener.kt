/*
 * Restyles a scale option when its checked state changes by choosing a text colour and a
 * background colour resource from that state and applying both. Unlike the multiple-choice
 * listener, it notifies no listener.
 */
package app.ui.surveys.listeners

import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.lorvarex.ui.views.surveys.SurveyScaleChoiceView

class SurveyScaleCheckListener(val scaleView : SurveyScaleChoiceView) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {

        val textColor = if(isChecked) {2131099890} else {2131099879}
        // The background uses the same checked colour resource that the multiple-choice listener
        // uses for its text.
        val backgroundColor = if(isChecked) {2131099885} else {2131099883}

        compoundButton.setTextColor(ContextCompat.getColor(scaleView.context, textColor))
        compoundButton.setBackgroundColor(ContextCompat.getColor(scaleView.context, backgroundColor))
    }
}
