/*
 * Handles a dismiss click on a card: removes it from the adapter's list, captures the dismiss
 * analytics if present, tells the callback listener, and redraws the list.
 */
package app.home.cards.clicks

import android.view.View
import com.lorvarex.features.home.domain.CardTemplate
import com.lorvarex.features.home.ui.adapters.CardsAdapter

internal class CardDismissClickListener(
    private val adapter: CardsAdapter,
    private val position: Int,
    private val item: CardTemplate
) : View.OnClickListener {

    override fun onClick(v: View) {
        // position is captured when the listener is created, so it must still be the card's index
        // in cards when the click happens.
        adapter.cards.removeAt(position)

        item.dismissAction?.getAnalytics()?.capture()
        adapter.callbackListener?.onDismissClick(item)
        adapter.notifyItemRangeRemoved(position, 1)
        adapter.notifyDataSetChanged()
    }
}
