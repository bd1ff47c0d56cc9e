/*
 * Turns a zero-based picker index into a day of month, with index 0 giving day 1, then calls
 * setDate.
 */
package app.livedata.bindings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

class DayPickerObserver(private val day: Ref.IntRef, private val setDate: () -> Unit) : Observer<Int> {
    override fun onChanged(value: Int?) {
        day.element = value!! + 1
        setDate()
    }
}
