/*
 * Stores the minute picker value and publishes a new time built from the shared hour, minute and
 * AM/PM refs; a null value throws.
 */
package app.livedata.bindings

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lorvarex.viewmodels.GuidedScheduleViewModel
import kotlin.jvm.internal.Ref

class MinutePickerObserver(private val minute: Ref.IntRef, private val result: MediatorLiveData<Any?>, private val viewModel: GuidedScheduleViewModel, private val hour: Ref.IntRef, private val isAM: Ref.BooleanRef) : Observer<Int?> {

    override fun onChanged(value: Int?) {
        // The picker index is the minute itself, with no offset of one as in the hour, day and
        // month pickers.
        minute.element = value!!
        result.setValue(viewModel.toLocalTime(hour.element, minute.element, isAM.element))
    }
}
