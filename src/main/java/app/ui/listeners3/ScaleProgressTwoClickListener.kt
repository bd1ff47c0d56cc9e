/*
 * Sets the scale seek bar to 2; SeekBar clamps values outside its range and notifies its change
 * listener.
 */
package app.ui.listeners3

import android.view.View
import androidx.appcompat.widget.AppCompatSeekBar
import com.lorvarex.R
import com.lorvarex.ui.views.symptoms.RecordScaleSymptomView

class ScaleProgressTwoClickListener(
    private val scaleView: RecordScaleSymptomView
) : View.OnClickListener {

    override fun onClick(v: View) {
        scaleView.findViewById<AppCompatSeekBar>(R.id.progress).progress = 2
    }
}
