/*
 * Keeps the shared AM/PM flag in step with the picker and publishes a new local time on every
 * change.
 */
package app.livedata.bindings

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lorvarex.viewmodels.GuidedScheduleViewModel
import kotlin.jvm.internal.Ref

class AmPmPickerObserver(private val isAM: Ref.BooleanRef, private val result: MediatorLiveData<Any?>, private val viewModel: GuidedScheduleViewModel, private val hour: Ref.IntRef, private val minute: Ref.IntRef) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        // index 0 of the picker is AM
        isAM.element = value == 0
        // Hour and minute are read from refs that the hour and minute observers write, so any one
        // picker change rebuilds the whole time.
        result.setValue(viewModel.toLocalTime(hour.element, minute.element, isAM.element))
    }
}
