/*
 * Turns the hour picker index into a 12-hour value and publishes a new time from the shared refs.
 */
package app.livedata.bindings

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lorvarex.viewmodels.GuidedScheduleViewModel
import kotlin.jvm.internal.Ref

class HourPickerObserver(private val hour: Ref.IntRef, private val result: MediatorLiveData<Any?>,
                         private val viewModel: GuidedScheduleViewModel, private val minute: Ref.IntRef,
                         private val isAM: Ref.BooleanRef) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        // Index i shows hour i+1, and 12 wraps to 0: index 0 gives 1 and index 11 gives 0.
        hour.element = (value!! + 1) % 12
        result.setValue(viewModel.toLocalTime(hour.element, minute.element, isAM.element))
    }
}
