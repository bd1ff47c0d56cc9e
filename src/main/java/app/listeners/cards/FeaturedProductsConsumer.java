/*
 * Takes a product list, stores the first featured product on the card, and tells the card to
 * redraw.
 */
package app.listeners.cards;

import com.lorvarex.networking.responses.ProductResponse;
import com.lorvarex.ui.views.cards.FeaturedCardView;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class FeaturedProductsConsumer implements Consumer<List<ProductResponse>> {
    public final FeaturedCardView cardView;

    public FeaturedProductsConsumer(FeaturedCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void accept(List<ProductResponse> productResponses) {
        // Stops at the first match. With an empty list or no featured item the card keeps its
        // previous product, yet updateContent still runs.
        for (ProductResponse productResponse : productResponses) {
            if (productResponse.isFeatured()) {
                cardView.product = productResponse;
                break;
            }
        }

        cardView.updateContent();
    }
}
