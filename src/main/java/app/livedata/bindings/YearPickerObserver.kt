/*
 * Maps the picker index to a year through GuidedScheduleViewModel.yearRange, so index 0 gives that
 * range's first year, then calls setDate.
 */
package app.livedata.bindings

import androidx.lifecycle.Observer
import com.lorvarex.viewmodels.GuidedScheduleViewModel
import kotlin.jvm.internal.Ref

class YearPickerObserver(private val year: Ref.IntRef, private val setDate: () -> Unit) : Observer<Int> {
    override fun onChanged(value: Int?) {
        year.element = GuidedScheduleViewModel.yearRange[value!!]
        setDate()
    }
}
