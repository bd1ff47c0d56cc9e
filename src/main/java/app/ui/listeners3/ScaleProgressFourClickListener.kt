/*
 * Sets the scale seek bar to 4; a registered change listener is notified with fromUser false.
 */
package app.ui.listeners3

import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import com.lorvarex.R
import com.lorvarex.ui.views.symptoms.RecordScaleSymptomView

class ScaleProgressFourClickListener(
    private val scaleView: RecordScaleSymptomView
) : View.OnClickListener {

    override fun onClick(v: View) {
        val scaleSeekBar = scaleView.findViewById<AppCompatSeekBar>(R.id.progress)
        scaleSeekBar.progress = 4
    }
}
