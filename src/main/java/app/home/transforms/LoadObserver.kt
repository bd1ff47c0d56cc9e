package app.home.transforms

import androidx.lifecycle.Observer

/**
 * Loads on data availability
 * @param load Callback to execute
 */
class LoadObserver(private val load: () -> Unit) : Observer<Any?> {

    /**
     * The value is cast but never read: any Boolean or null triggers load, other types throw.
     */
    override fun onChanged(response: Any?) {
        with(response as Boolean?) {
            // Sync the viewModel
            load()
        }
    }
}
