/*
 * Turns a zero-based picker index into a month number, with index 0 giving 1, then calls setDate.
 */
package app.livedata.bindings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

class MonthPickerObserver(private val month: Ref.IntRef, private val setDate: () -> Unit) : Observer<Int> {
    override fun onChanged(value: Int?) {
        month.element = value!! + 1
        setDate()
    }
}
