package app.home.transforms

import android.graphics.Color

import androidx.arch.core.util.Function

import com.lorvarex.domain.Program
import com.lorvarex.features.home.domain.CardHeaderItems
import com.lorvarex.features.home.domain.CardTemplate
import com.lorvarex.features.home.viewmodels.MyHealthViewModel
import com.lorvarex.networking.responses.ActivationCodeResponse

/**
 * Updates the UI when partner data is available.
 * @param viewModel The app viewModel
 * @param program The current displayed program
 */
class PartnerColorFunction (
        private val viewModel: MyHealthViewModel,
        private val program: Program) : Function<Any?, Unit> {

    /**
     * Null input or a response without partnerProgram changes nothing.
     */
    override fun apply(input: Any?) {
        (input as ActivationCodeResponse?)?.partnerProgram?.let { partnerProgram ->

            // Get the appropriate card in the adapter
            val cardTemplates: List<CardTemplate> = viewModel.adapter.cards
            // Only the first card whose referenceId equals the program's activation code is
            // considered.
            val template = cardTemplates.firstOrNull {
                // Find the card of the selected program
                (it.referenceId == program.activationCode)
            }

            // Cards of any other type keep their colour. Color.parseColor throws
            // IllegalArgumentException on a malformed colour string.
            if (template is CardHeaderItems) {

                // Apply the partner color to the header
                template.header.headlineLines.set(Color.parseColor(partnerProgram.backgroundColor))

            }
        }
    }
}
