package app.home.transforms

import androidx.arch.core.util.Function

import com.lorvarex.R
import com.lorvarex.features.home.domain.CardFooter
import com.lorvarex.features.home.domain.CardHeaderItems
import com.lorvarex.features.home.viewmodels.TreatmentOverviewCardListViewModel
import com.lorvarex.networking.responses.ActivationCodeResponse
import com.lorvarex.util.StringUtil

import kotlin.jvm.internal.Ref

/**
 * Obtains footer for the treatment overview card list
 * @param footer The footer of the card
 * @param viewModel The treatment overview card list viewmodel
 */
class FooterFunction (
        private val footer: Ref.ObjectRef<CardFooter?>,
        private val viewModel: TreatmentOverviewCardListViewModel
) : Function<ActivationCodeResponse?, Unit> {

    /**
     * Without a partner phone number the footer and cards stay unchanged. Otherwise the footer ref
     * is set, so a card built later picks it up, and an existing first card is updated in place
     * before the adapter refreshes. A first card that is not CardHeaderItems throws
     * ClassCastException.
     */
    override fun apply(input: ActivationCodeResponse?) {

        // Update the footer with partner data
        val phoneNumber = input?.partnerProgram?.phoneNumber

        // Sanity check that we have a partner phone number
        if (phoneNumber != null) {

            // Display partner phone number
            val footerText = StringUtil.getStringWithArgs(R.string.needHelp, phoneNumber)

            // Add the footer line with partner data
            footer.element = CardFooter(footerText)

            // If we have any items, update the card adapter as well
            if (viewModel.cardTemplates.isNotEmpty()) {

                // Update the card to display the phone number
                (viewModel.cardTemplates.firstOrNull() as CardHeaderItems?)?.footer?.footerText = footerText

                // Sync the view
                viewModel.cardsAdapter.notifyDataSetChanged()
            }
        }
    }
}
