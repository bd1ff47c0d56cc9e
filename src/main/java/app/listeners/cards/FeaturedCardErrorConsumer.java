/*
 * Error handler for the featured card's product stream. It holds the card but drops every error,
 * so a failed load leaves the card as it was.
 */
package app.listeners.cards;

import com.lorvarex.ui.views.cards.FeaturedCardView;

import io.reactivex.functions.Consumer;

public final class FeaturedCardErrorConsumer implements Consumer<Throwable> {
    public final FeaturedCardView cardView;

    public FeaturedCardErrorConsumer(FeaturedCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void accept(Throwable throwable) {
        // Errors are ignored.
    }
}
