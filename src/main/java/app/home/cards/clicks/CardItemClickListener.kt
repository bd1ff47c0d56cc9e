/*
 * Handles a click on a card item. It captures the optional analytics event, navigates with the
 * item's nav id and arguments, then notifies the adapter's callback listener. Nothing happens when
 * navAction is null.
 */
package app.home.cards.clicks

import android.view.View
import androidx.navigation.Navigation
import com.lorvarex.features.home.domain.CardItem
import com.lorvarex.features.home.ui.adapters.CardItemsAdapter

internal class CardItemClickListener(private val item: CardItem, private val adapter: CardItemsAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        if (item.navAction == null) return

        if (item.navAction!!.analyticsEvent != null) {
            item.navAction!!.analyticsEvent!!.capture()
        }

        val controller = Navigation.findNavController(v)
        controller.navigate(
            item.navAction!!.actionNavId,
            item.navAction!!.arguments, null
        )

        // The listener is notified only after navigate returns, and never when the item has no
        // navAction.
        adapter.callbackListener?.onItemClick(item)
    }
}
