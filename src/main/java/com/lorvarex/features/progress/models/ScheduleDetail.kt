/*
 * Holds mutable data for one schedule entry: a description, an optional time, and nullable slots
 * for meds, habit, schedulable, dose and sample data. scheduleType defaults to OTHER, and
 * checkedMeds and isExpand are bindable fields that start at zero and collapsed.
 */
package com.lorvarex.features.progress.models

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.lorvarex.domain.Dose
import com.lorvarex.domain.Habit
import com.lorvarex.domain.Sample
import com.lorvarex.domain.interfaces.Schedulable
import com.lorvarex.struct.SampleData
import org.joda.time.DateTime

data class ScheduleDetail(
    var description: String,
    var time: DateTime? = null,
    var meds: ArrayList<CheckMed>? = null,
    var habit: Habit? = null,
    var schedulable: Schedulable? = null,
    var scheduleType: ScheduleType = ScheduleType.OTHER,
    var checkedMeds: ObservableInt = ObservableInt(0),
    var isExpand: ObservableBoolean = ObservableBoolean(false),
    var dose: Dose? = null,
    var sample: Sample? = null,
    var sampleData: SampleData? = null
)
