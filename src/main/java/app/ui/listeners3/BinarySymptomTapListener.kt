/*
 * Forwards each click to the symptom view's onChoiceTapped, passing the tapped view so the symptom
 * view can tell which choice was pressed.
 */
package app.ui.listeners3

import android.view.View
import com.lorvarex.ui.views.symptoms.RecordBinarySymptomView

class BinarySymptomTapListener(
    private val symptomView: RecordBinarySymptomView
) : View.OnClickListener {

    override fun onClick(v: View) {
        symptomView.onChoiceTapped(v)
    }
}
