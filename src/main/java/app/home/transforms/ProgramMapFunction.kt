/*
 * Stores an arriving program-to-drugs map on the view model and clears its resources if data is
 * already loaded; null input does nothing.
 */
package app.home.transforms

import androidx.arch.core.util.Function

import com.lorvarex.domain.Drug
import com.lorvarex.features.home.viewmodels.MyHealthViewModel

class ProgramMapFunction(
        private val viewModel: MyHealthViewModel) : Function<Any?, Unit> {

    override fun apply(input: Any?) {
        (input as HashMap<*, *>?)?.let {
            // Binding data has arrived. Sync the view model
            with(viewModel) {
                // Unchecked cast: the key and value types are not checked here.
                drugsByProgramToken = it as HashMap<String, List<Drug>>
                if (dataLoaded) {
                    clearResources()
                }
            }
        }
    }
}
