/*
 * Stores each emitted Boolean in the shared isInfoPage ref, then runs the load callback so it
 * reads the new value.
 */
package app.home.transforms

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

class IsInfoPageObserver(
    private val isInfoPageRef: Ref.BooleanRef,
    private val loadCallback: () -> Unit
) : Observer<Any> {
    override fun onChanged(value: Any) {
        val isInfoPage = value as Boolean
        isInfoPageRef.element = isInfoPage
        loadCallback()
    }
}
