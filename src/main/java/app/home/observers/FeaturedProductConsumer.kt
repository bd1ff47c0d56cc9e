/*
 * Builds the featured card on the Today screen from a product list emitted by an Rx stream. The
 * first product flagged isFeatured goes into a Bundle, and that Bundle becomes the arguments of a
 * right-image item card that navigates to action_productDetails. The card uses the reference id
 * FEATURE_CARD, so a later emission replaces it instead of adding a second one.
 */
package app.home.observers

import android.os.Bundle
import com.lorvarex.R
import com.lorvarex.features.home.domain.CardImage
import com.lorvarex.features.home.domain.CardImageType
import com.lorvarex.features.home.domain.CardItem
import com.lorvarex.features.home.domain.CardItemLayout
import com.lorvarex.features.home.domain.CardSimpleItem
import com.lorvarex.features.home.domain.CardType
import com.lorvarex.features.home.domain.NavAction
import com.lorvarex.features.home.ui.fragments.TodayFragment
import com.lorvarex.networking.responses.ProductResponse
import io.reactivex.functions.Consumer

internal class FeaturedProductConsumer(private val fragment: TodayFragment) : Consumer<List<ProductResponse>> {

    override fun accept(products: List<ProductResponse>?) {
        if (products == null) return

        // first throws NoSuchElementException when no product is featured, an empty list included,
        // so at least one featured product is required.
        val product = products.first { product -> product.isFeatured }
        val vm = fragment.getViewModel()

        val args = Bundle()
        // The whole product is stored as a Serializable under productArg, and the Bundle becomes
        // the navigation arguments.
        args.putSerializable("productArg", product)

        // The card image loads product.cardImageUrl as an IMAGE_SERVER image, and the title comes
        // from featuredTitle with no description or category.
        val card = CardSimpleItem(
            "FEATURE_CARD",
            CardType.ITEM_RIGHT_IMAGE,
            30,
            NavAction(R.id.action_productDetails, args),
            cardItem = CardItem(
                product.featuredTitle,
                description = null,
                category = null,
                cardItemLayout = CardItemLayout.RIGHT_IMAGE,
                cardImage = CardImage(
                    CardImageType.IMAGE_SERVER,
                    null,
                    product.cardImageUrl,
                    null,
                    null,
                    null,
                    null,
                    true,
                    null
                )
            )
        )
        // An existing FEATURE_CARD is updated in place, and a new one is added only if none is
        // present.
        if (vm.cardsAdapter.containsReferenceId("FEATURE_CARD")) {
            vm.cardsAdapter.updateItem(card)
        } else {
            vm.cardsAdapter.addItem(card)
        }
    }
}
