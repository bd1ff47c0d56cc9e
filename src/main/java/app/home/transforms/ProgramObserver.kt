/*
 * Stores each emitted Program in the shared ref before calling the load callback, so the callback
 * sees the newest program. A non-Program value fails the cast.
 */
package app.home.transforms

import androidx.lifecycle.Observer
import com.lorvarex.domain.Program
import kotlin.jvm.internal.Ref

class ProgramObserver(
    private val programRef: Ref.ObjectRef<Program>,
    private val loadCallback: () -> Unit
) : Observer<Any> {
    override fun onChanged(value: Any) {
        val program = value as Program
        programRef.element = program
        loadCallback()
    }
}
