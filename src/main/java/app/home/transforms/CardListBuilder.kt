package app.home.transforms

import android.os.Bundle

import androidx.arch.core.util.Function

import com.lorvarex.R
import com.lorvarex.domain.Program
import com.lorvarex.features.home.domain.CardFooter
import com.lorvarex.features.home.domain.CardHeader
import com.lorvarex.features.home.domain.CardHeaderItems
import com.lorvarex.features.home.domain.CardImage
import com.lorvarex.features.home.domain.CardImageType
import com.lorvarex.features.home.domain.CardItem
import com.lorvarex.features.home.domain.CardItemLayout
import com.lorvarex.features.home.domain.CardTemplate
import com.lorvarex.features.home.domain.CardType
import com.lorvarex.features.home.domain.NavAction
import com.lorvarex.features.home.viewmodels.TreatmentOverviewCardListViewModel
import com.lorvarex.networking.responses.HubPatientDetailResponse
import com.lorvarex.util.StringUtil

import kotlin.jvm.internal.Ref

/**
 * Builds the prescriptions card from the patient details
 * @param bundle Arguments for the card's navigation actions
 * @param header The desired header
 * @param items The desired items
 * @param footer The footer of the card
 * @param viewModel The treatment overview card list viewmodel
 * @param program The selected program
 */
class CardListBuilder(
        private val bundle: Bundle,
        private val header: CardHeader,
        private val items: ArrayList<CardItem>,
        private val footer: Ref.ObjectRef<CardFooter?>,
        private val viewModel: TreatmentOverviewCardListViewModel,
        private val program: Program)
    : Function<HubPatientDetailResponse?, Unit> {

    /**
     * Appends to the shared items list, which is never cleared here, so repeated calls add to
     * earlier items. The templates are then replaced by a single header card at position 0, built
     * even when the response or its prescriptions are null. footer.element is read at this moment,
     * so the card gets whatever footer is set by then, possibly null.
     */
    override fun apply(input: HubPatientDetailResponse?) {
        // Null is allowed; a value of another type throws ClassCastException.
        val response = input as HubPatientDetailResponse?

        // Check the response for prescriptions
        response?.patientSummaryDetails?.prescriptions?.let {
            // Every item shows the same prescriber subtitle, or an empty string when there is no
            // prescriber. The image click reuses the shared program bundle, while the item click
            // gets a fresh bundle of its own.
            it.forEachIndexed { index, prescription ->

                // Add the item for the prescription
                items.add(CardItem(

                    // Name of the prescription
                    title = prescription.drugName,

                    // Prescriber name
                    description = response.patientSummaryDetails.prescriber?.let { prescriber ->
                        StringUtil.getStringWithArgs(R.string.hub_doctor_title,
                                             prescriber.firstName,
                                             prescriber.lastName)
                    } ?: "",

                    // No description needed
                    category = null,

                    // With image on the left
                    cardItemLayout = CardItemLayout.LEFT_IMAGE,

                    // The image on the left
                    cardImage = CardImage(

                        // The image type
                        imageType = CardImageType.IMAGE_RESOURCE,

                        // The image resource
                        imageResource = R.drawable.ic_prescription,

                        // No attached image
                        imageUrl = null,

                        // Navigate to the desired page
                        navAction = NavAction(
                                actionNavId = R.id.selectedTreatment,
                                arguments = bundle
                        )),

                    // Navigate to the selected prescription
                    navAction = NavAction(
                            actionNavId = R.id.selectedTreatment,
                            arguments = Bundle().apply {
                                // selected is the prescription's position in this response, e.g.
                                // the third prescription gets 2. hub_list carries the program's
                                // activation code.
                                putInt("selected", index)
                                putString("hub_list", program.activationCode)
                            }
                    )
                ))
            }
        }

        // Populate the list of card templates
        header.let { head ->

            viewModel.setCardTemplates(listOf<CardTemplate>(

                // Create the card itself
                CardHeaderItems(

                    priority = 0,

                    cardType = CardType.HEADER_ITEMS,

                    // The click action
                    action = NavAction(
                            actionNavId = R.id.selectedProgramFragment,
                            arguments = bundle
                    ),

                    // The header of the card
                    header = head,

                    // ...which contains the desired items
                    items = items,

                    // ...which has the desired footer
                    footer = footer.element
                )
            ))
        }
    }
}
