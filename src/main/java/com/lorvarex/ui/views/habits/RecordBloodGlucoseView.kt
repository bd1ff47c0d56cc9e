/*
 * Lets the user record a blood glucose sample on two wheel pickers, one for the value and one for
 * a note. onFinishInflate fills the wheels from Const.glucoseValues and the glucose_type_items
 * strings and ties the value wheel to updateWarning. bindSample then positions both wheels from
 * the given sample, or else the habit's last sample, and stores the habit, sample and edit flag.
 * getSampleData turns the two selected positions back into a BloodGlucoseData, and updateWarning
 * shows a warning whenever the chosen value is under 70.
 */
package com.lorvarex.ui.views.habits

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.aigestudio.wheelpicker.WheelPicker
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.Habit
import com.lorvarex.domain.Sample
import com.lorvarex.domain.interfaces.recorder
import com.lorvarex.globals.Const
import com.lorvarex.globals.enums.Event
import com.lorvarex.struct.BloodGlucoseData
import com.lorvarex.struct.SampleData

class RecordBloodGlucoseView : RecordHabitSampleLayout {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Shares its order with the note wheel's data, so a wheel position indexes straight into this
     * list.
     */
    val glucoseNotes = context.resources.getStringArray(R.array.glucose_type_items).asList()

    override fun bindSample(habit: Habit, initialSample: Sample?, isEdit: Boolean) {
        val lastSample = initialSample ?: habit.recorder.lastSample

        // The position is the value minus 20, so it matches the wheel index only if
        // Const.glucoseValues starts at 20 and rises by one. With no sample the value is 100,
        // which selects position 80, and toInt drops any fraction.
        val glucoseValue = lastSample?.getValue()?.toInt() ?: 100
        findViewById<WheelPicker>(R.id.wheelGlucose).setSelectedItemPosition(glucoseValue - 20)
        // Position 2 is the default note and stays selected when the note is empty or matches no
        // wheel entry.
        findViewById<WheelPicker>(R.id.glucoseNotesWheel).setSelectedItemPosition(2)
        if (lastSample != null && !TextUtils.isEmpty(lastSample.note)) {
            // Linear search over the wheel's entries for the first one equal to the stored note
            // text.
            for (i in 0 until findViewById<WheelPicker>(R.id.glucoseNotesWheel).data.size) {
                if (lastSample.note == findViewById<WheelPicker>(R.id.glucoseNotesWheel).data[i]) {
                    findViewById<WheelPicker>(R.id.glucoseNotesWheel).setSelectedItemPosition(i)
                    break
                }
            }
        }

        // Set before updateWarning runs, because the analytics event it may capture reads habit.
        this.habit = habit
        this.sample = initialSample
        this.editing = isEdit

        updateWarning()
    }

    fun updateWarning() {
        val glucose = Const.glucoseValues[findViewById<WheelPicker>(R.id.wheelGlucose).currentItemPosition]
        // 70 is the cut-off; an event is captured on every call while below it, so scrolling among
        // low values can log several times.
        val below = glucose < 70
        findViewById<ImageView>(R.id.imageWarning).visibility = if (below) View.VISIBLE else View.INVISIBLE
        if (below) {
            findViewById<AppCompatTextView>(R.id.textWarning).visibility = View.VISIBLE
            Analytics(Event.LowHabitValueWarningAppeared).withHabitWarning(habit, recordMode, glucose.toDouble()).capture()
        } else {
            findViewById<AppCompatTextView>(R.id.textWarning).visibility = View.INVISIBLE
        }
    }

    override fun getSampleData(): SampleData {
        val glucose = Const.glucoseValues[findViewById<WheelPicker>(R.id.wheelGlucose).currentItemPosition].toDouble()
        // The same index reads glucoseNotes because that list is the note wheel's data.
        val note = glucoseNotes[findViewById<WheelPicker>(R.id.glucoseNotesWheel).currentItemPosition]
        return BloodGlucoseData(glucose, note)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Data must be set here, before bindSample tries to select positions in it.
        findViewById<WheelPicker>(R.id.wheelGlucose).data = Const.glucoseValues as List<*>
        findViewById<WheelPicker>(R.id.glucoseNotesWheel).data = glucoseNotes
        // Both a new selection and a scroll state change recompute the warning.
        findViewById<WheelPicker>(R.id.wheelGlucose).setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener {
            override fun onWheelScrolled(offset: Int) {}

            override fun onWheelSelected(position: Int) {
                updateWarning()
            }

            override fun onWheelScrollStateChanged(state: Int) {
                updateWarning()
            }
        })
    }

    companion object
}
