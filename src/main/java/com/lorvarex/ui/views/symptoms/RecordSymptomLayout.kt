/*
 * Hosts one symptom recording. bindReminder resolves the reminder's dose and symptom tracker, sets
 * the header and button visibility for reminder, take-as-needed or regular form mode, then
 * inflates a scale or multiple-choice recorder into the record tray and binds it with the dose's
 * existing sample. The save, delete and delete-dialog buttons are wired once in onFinishInflate
 * and hand this layout to their listeners, which can then read the dose, tracker, recordType and
 * symptomRecorder set during binding.
 */
package com.lorvarex.ui.views.symptoms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.ui.listeners3.DeleteDoseClickListener
import app.ui.listeners3.DeleteSymptomDialogClickListener
import app.ui.listeners3.SaveSymptomClickListener

import com.lorvarex.R
import com.lorvarex.domain.Dose
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.extensions.inflateInto
import com.lorvarex.globals.enums.RecordType
import com.lorvarex.globals.enums.SymptomType
import com.lorvarex.struct.Reminder
import com.lorvarex.ui.views.RecordLayout
import com.lorvarex.ui.views.RecordViewListener
import com.lorvarex.util.DateUtil
import com.lorvarex.util.StringUtil

class RecordSymptomLayout(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet), RecordLayout {
    lateinit var recordType: RecordType
    lateinit var listener: RecordViewListener
    lateinit var tracker: SymptomTracker
    /**
     * Null until bindReminder runs.
     */
    var dose: Dose? = null
    /**
     * Assigned only when the tracker has a symptom.
     */
    lateinit var symptomRecorder: RecordSymptomSampleLayout

    override fun bindReminder(reminder: Reminder, listener: RecordViewListener, recordType: RecordType) {
        // Reuses the reminder's dose or creates one from its schedulable and time, then stores it
        // back so later binds of the same reminder share it.
        dose = (reminder.dose ?: Dose(reminder.schedulable, reminder.time))
        reminder.dose = dose!!
        // The schedulable must be a SymptomTracker; any other type makes this cast throw.
        tracker = (dose!!.schedulable as SymptomTracker)
        this.listener = listener
        this.recordType = recordType

        val symptom = tracker.symptom
        val sample = dose!!.getSample()
        val layout: Int
        // With no symptom, the headers stay as inflated and no recorder is created.
        if (symptom != null) {

            /* Set the header text. */
            if (recordType.isReminder) {
                findViewById<TextView>(R.id.header).text = symptom.displayName
                findViewById<TextView>(R.id.scheduleTime).visibility = View.VISIBLE
                findViewById<TextView>(R.id.scheduleTime).text = DateUtil.formatTime(dose?.eventTime)
                findViewById<LinearLayout>(R.id.button_container).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.header).text = (StringUtil.getString(R.string.symptom_form_header).uppercase())
                findViewById<LinearLayout>(R.id.button_container).visibility = View.VISIBLE

                /* Set the state of the take as needed button. */
                if (recordType.isTakeAsNeeded) {
                    // Take-as-needed relabels save and hides delete; other form modes keep the
                    // inflated label and the delete button.
                    findViewById<Button>(R.id.saveSymptom).text = StringUtil.getString(R.string.save_symptom)
                    findViewById<Button>(R.id.delete).visibility = View.GONE
                }
            }

            /* Inflate the recorder that fits the symptom type. */
            layout = when (symptom.type) {
                // Only Scale gets the scale recorder; every other type falls to multiple choice.
                SymptomType.Scale -> R.layout.view_scale_symptom_record_view
                else -> R.layout.view_multiple_choice_symptom_record_view
            }
            val inflater = LayoutInflater.from(context)
            val recordTray = findViewById<FrameLayout>(R.id.recordTray)
            // The inflated view must be a RecordSymptomSampleLayout, or this cast throws.
            symptomRecorder = (inflater.inflateInto(layout, recordTray)) as RecordSymptomSampleLayout
            // The recorder gets the same tracker and recordType, so in edit mode it can update the
            // existing sample.
            symptomRecorder.bind(tracker, sample, recordType)
        }
    }

    /**
     * Listeners are attached here because the child buttons exist only after inflation.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<ImageView>(R.id.deleteButton).setOnClickListener(DeleteDoseClickListener(this))
        findViewById<Button>(R.id.delete).setOnClickListener(DeleteSymptomDialogClickListener(this))
        findViewById<Button>(R.id.saveSymptom).setOnClickListener(SaveSymptomClickListener(this))
    }
}
