/*
 * Navigates to the destination in a card image's navAction and captures its analytics event first
 * when one is set. Images with no navAction ignore clicks.
 */
package app.home.cards.clicks

import android.view.View
import androidx.navigation.Navigation
import com.lorvarex.features.home.domain.CardImage

internal class CardImageClickListener(private val item: CardImage) : View.OnClickListener {
    override fun onClick(v: View) {
        if (item.navAction == null) return

        if (item.navAction!!.analyticsEvent != null) {
            item.navAction!!.analyticsEvent!!.capture()
        }

        // The NavController is looked up from the clicked view, so the view must sit inside a
        // navigation host.
        val controller = Navigation.findNavController(v)
        controller.navigate(
            item.navAction!!.actionNavId,
            item.navAction!!.arguments, null
        )
    }
}
