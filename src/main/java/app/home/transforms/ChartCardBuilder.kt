package app.home.transforms

import androidx.arch.core.util.Function

import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.interfaces.bestPercent
import com.lorvarex.domain.interfaces.currentPercent
import com.lorvarex.domain.interfaces.lifetimePercent
import com.lorvarex.features.home.domain.CardHeader
import com.lorvarex.features.home.domain.CardItem
import com.lorvarex.features.home.domain.CardItemLayout
import com.lorvarex.features.home.domain.CardSimpleItem
import com.lorvarex.features.home.domain.CardTemplate
import com.lorvarex.features.home.domain.CardType
import com.lorvarex.features.home.domain.ChartCard
import com.lorvarex.features.home.viewmodels.TreatmentOverviewCardListViewModel

import java.util.Locale

import org.joda.time.DateTime
import com.lorvarex.domain.interfaces.Schedulable

/**
 * Builds a card for each med to display progress against taking it
 * @param cards List of cards that need to be updated
 * @param viewModel The view model that hold the list of cards
 */
class ChartCardBuilder(
        private val cards: ArrayList<CardTemplate>,
        private val viewModel: TreatmentOverviewCardListViewModel)
    : Function<List<String>?, Unit> {

    /**
     * Adds to the shared cards list without clearing it, then hands the whole list to the view
     * model. Null input adds no charts, and names with no matching med are skipped.
     */
    override fun apply(input: List<String>?) {

        // Get the list of meds from the result
        with(input) {

            // Add a card for each one of them
            this?.forEach { result ->
                with(MangoORM.getUser().getMedFromName(result)) {

                    // Sanity check that we have a med
                    if (this != null)
                    {
                        // Use only the name of the drug
                        val header = CardHeader(headline = displayName, cardImage = null)

                        // Get the various stats for it
                        val lifetimePercent = lifetimePercent
                        val currentPercent = currentPercent
                        val communityPercent = this.communityPercent
                        // The month label below uses the default locale; capitalize covers locales
                        // with lowercase month names, e.g. French "mars" becomes "Mars".
                        val bestPercent = (this as Schedulable).bestPercent

                        // Calculate the name of the month
                        val monthText = DateTime().toString("MMMM").capitalize(
                                Locale.getDefault())

                        // Create the card and add it
                        cards.add(ChartCard(
                                lifetimePercent,
                                currentPercent,
                                communityPercent,
                                bestPercent,
                                monthText,
                                header,
                                null,
                                CardType.CHARTS,
                                0,
                                null))
                    }
                }
            }

            // Special case if we have no reminders to help the user get started
            if (cards.isEmpty()) {
                // The placeholder is added only when the list is still empty after the loop,
                // including when names were given but none matched a med. Its text is a fixed
                // English literal, not a string resource.
                cards.add(CardSimpleItem(
                        null,
                        CardType.ITEM_LEFT_IMAGE,
                        0,
                        null,
                        cardItem = CardItem(
                                title = null,
                                description = "You currently have no reminders set up. Add a med on the Info tab to get started",
                                category = null,
                                cardItemLayout = CardItemLayout.LEFT_IMAGE,
                                cardImage = null,
                                navAction = null)))
            }

            // Let the view model know about the new cards
            viewModel.setCardTemplates(cards)
        }
    }
}
