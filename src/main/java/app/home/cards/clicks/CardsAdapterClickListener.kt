/*
 * Handles a click on a card by passing the view, the card and its primary action to the adapter's
 * handleItemAction, the same call CardActionClickListener makes.
 */
package app.home.cards.clicks

import android.view.View
import com.lorvarex.features.home.domain.CardTemplate
import com.lorvarex.features.home.ui.adapters.CardsAdapter

internal class CardsAdapterClickListener(
    private val adapter: CardsAdapter,
    private val item: CardTemplate
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.handleItemAction(v, item, item.action)
    }
}
