/*
 * Forwards each click to the symptom view's onChoiceTapped with the tapped view, so choice
 * handling stays inside the symptom view.
 */
package app.ui.listeners3

import android.view.View
import com.lorvarex.ui.views.symptoms.RecordBinarySymptomView

class BinarySymptomTapListenerAlt(
    private val symptomView: RecordBinarySymptomView
) : View.OnClickListener {

    override fun onClick(v: View) {
        symptomView.onChoiceTapped(v)
    }
}
