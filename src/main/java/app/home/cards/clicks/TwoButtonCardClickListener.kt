/*
 * Handles a click on a two-button card's second button by passing secondAction to the adapter's
 * handleItemAction.
 */
package app.home.cards.clicks

import android.view.View
import com.lorvarex.features.home.domain.CardTemplate
import com.lorvarex.features.home.domain.TwoButtonCardTemplate
import com.lorvarex.features.home.ui.adapters.CardsAdapter

internal class TwoButtonCardClickListener(
    private val adapter: CardsAdapter,
    private val item: CardTemplate
) : View.OnClickListener {

    override fun onClick(v: View) {
        // item is typed as CardTemplate but cast here, so it must be a TwoButtonCardTemplate.
        adapter.handleItemAction(v, item, (item as TwoButtonCardTemplate).secondAction)
    }
}
