/*
 * Lets the user record a blood pressure sample with one wheel for systolic and one for diastolic.
 * onFinishInflate loads the wheels from Const; bindSample then selects positions from the given
 * sample or the habit's last one. The systolic and diastolic getters map positions back to values
 * by adding fixed offsets, and getSampleData and isValid build on them.
 */
package com.lorvarex.ui.views.habits

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import com.aigestudio.wheelpicker.WheelPicker
import com.lorvarex.R
import com.lorvarex.domain.Habit
import com.lorvarex.domain.Sample
import com.lorvarex.domain.interfaces.recorder
import com.lorvarex.globals.Const
import com.lorvarex.struct.BloodPressureData
import com.lorvarex.struct.SampleData

class RecordBloodPressureView : RecordHabitSampleLayout {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun bindSample(habit: Habit, initialSample: Sample?, isEdit: Boolean) {
        val lastSample = initialSample ?: habit.recorder.lastSample

        val systolic: Int
        val diastolic: Int
        // A sample needs at least two data entries, read as Doubles for systolic then diastolic;
        // otherwise the defaults are 80 and 30.
        if (lastSample != null && lastSample.data.size > 1) {
            systolic = (lastSample.data[0] as Double).toInt()
            diastolic = (lastSample.data[1] as Double).toInt()
        } else {
            systolic = 80
            diastolic = 30
        }

        // Offsets 60 and 30 undo the getters below, so systolic 80 selects position 20 and
        // diastolic 30 selects position 0.
        findViewById<WheelPicker>(R.id.wheelSystolic).setSelectedItemPosition(systolic - 60)
        findViewById<WheelPicker>(R.id.wheelDiastolic).setSelectedItemPosition(diastolic - 30)

        this.habit = habit
        this.sample = initialSample
        this.editing = isEdit
    }

    override fun isValid(): Boolean {
            // Builds the data from the current wheels and, if it is not a valid sample, shows a
            // long toast and rejects it.
            if (!getSampleData().isValidSample) {
                Toast.makeText(context, R.string.blood_pressure_input_invalid, Toast.LENGTH_LONG).show()
                return false
            }
            return true
        }

    override fun getSampleData(): SampleData {
        val systolic = systolic
        val diastolic = diastolic

        return BloodPressureData(systolic, diastolic)
    }

    /**
     * Read fresh from the wheel on each access; position 0 means 60.
     */
    private val systolic: Double
        get() = (findViewById<WheelPicker>(R.id.wheelSystolic).currentItemPosition + 60).toDouble()

    /**
     * Position 0 means 30, matching the offset used in bindSample.
     */
    private val diastolic: Double
        get() = (findViewById<WheelPicker>(R.id.wheelDiastolic).currentItemPosition + 30).toDouble()

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<WheelPicker>(R.id.wheelSystolic).data = Const.systolicValues as List<*>
        findViewById<WheelPicker>(R.id.wheelDiastolic).data = Const.diastolicValues as List<*>
    }
}
