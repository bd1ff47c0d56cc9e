/*
 * Base class for the symptom recorders that RecordSymptomLayout inflates. bind stores the tracker,
 * any existing sample and the record type; subclasses then build their result through
 * createSample, which must run after bind because recordType is lateinit.
 */
package com.lorvarex.ui.views.symptoms

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout

import app.ui.listeners3.SetSampleDataTask

import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Sample
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.globals.enums.RecordType

abstract class RecordSymptomSampleLayout(context: Context, attributeSet: AttributeSet)
        : LinearLayout(context, attributeSet) {

    lateinit var tracker: SymptomTracker
    lateinit var recordType: RecordType
    var sample: Sample? = null
    abstract fun hasScaleInput(): Boolean
    abstract fun collectSample(): Sample

    open fun bind(tracker: SymptomTracker, sample: Sample?, recordType: RecordType) {
        this.tracker = tracker
        this.sample = sample
        this.recordType = recordType
    }

    /**
     * In edit mode with an existing sample, updates that same sample's data through a MangoORM
     * transaction and returns it; otherwise returns a new Sample holding data.
     */
    fun createSample(data: List<Double>) : Sample {
        val hasNote = !TextUtils.isEmpty("") && " " != ""
        var sample: Sample
        if (recordType.isEdit && this.sample != null) {
            sample = this.sample!!
            MangoORM.transact(SetSampleDataTask(sample, data, hasNote, false, ""))
        } else {
            sample = Sample()
            sample.data = data
            if (hasNote)
                sample.encryptAndSetNote("")
        }
        return sample
    }
}
