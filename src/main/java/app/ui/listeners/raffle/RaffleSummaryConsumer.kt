/*
 * On a successful response with a body, picks the first summary whose level equals the user's
 * level, stores it in the dialog, and updates the level list. If no summary matches, the dialog
 * shows its empty state instead.
 */
package app.ui.listeners.raffle

import com.lorvarex.domain.MangoORM
import com.lorvarex.networking.responses.RaffleLevelSummaryResponse
import com.lorvarex.ui.fragments.dialog.RaffleSummaryDialogFragment
import io.reactivex.functions.Consumer
import retrofit2.Response
import java.util.NoSuchElementException

class RaffleSummaryConsumer(private val dialogFragment: RaffleSummaryDialogFragment) : Consumer<Response<out List<RaffleLevelSummaryResponse>>> {
    override fun accept(response: Response<out List<RaffleLevelSummaryResponse>>) = with(dialogFragment) {
        // An unsuccessful response or a null body leaves the dialog unchanged.
        if (response.isSuccessful && response.body() != null)

            try {
                // getUser() is called again for each summary inside the filter.
                val levelSummaries = (response.body() as List<RaffleLevelSummaryResponse>).filter { it.level == MangoORM.getUser().getLevel() }
                // first() throws NoSuchElementException on an empty list, which sends a missing
                // level to the catch below.
                levelSummary = levelSummaries.first()
                updateLevelList()
            } catch (e: NoSuchElementException) { // Level not found
                showEmptyState()
            }

    }
}
