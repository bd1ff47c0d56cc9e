package app.home.transforms

import androidx.lifecycle.Observer

import kotlin.jvm.internal.Ref

/**
 * Triggered when the program meds have changed
 */
class ProgramMedsObserver<T>(
    private val programMeds: Ref.ObjectRef<List<T>?>,
    private val load: () -> Unit)
    : Observer<Any> {

    /**
     * Unchecked cast: elements are not checked until used. load runs after the ref is updated, so
     * it sees the new list.
     */
    override fun onChanged(changed: Any) {
        // Update the cached copy
        programMeds.element = changed as List<T>

        // Sync the viewModel
        load()
    }
}
