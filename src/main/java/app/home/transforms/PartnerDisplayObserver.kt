/*
 * Copies a partner program's display name into the card header's headline text and its parsed
 * background colour into headlineLines whenever an activation code response arrives; a null
 * response changes nothing.
 */
package app.home.transforms

import android.graphics.Color

import androidx.lifecycle.Observer

import com.lorvarex.features.home.domain.TreatmentOverviewCard
import com.lorvarex.networking.responses.ActivationCodeResponse

/**
 * Handler for updating the card display when partner information is available
 */
class PartnerDisplayObserver(private val card: TreatmentOverviewCard) : Observer<Any?> {

    override fun onChanged(response: Any?) {
        (response as ActivationCodeResponse?)?.apply {
            card.headerImages.header.headlineText.set(partnerProgram.displayName)

            Color.parseColor(partnerProgram.backgroundColor).let {
                // The colour is written only when it differs from the one already held.
                card.headerImages.header.headlineLines.let { lines ->
                    if (it!= lines.get()) {
                        lines.set(it)
                    }
                }
            }
        }
    }
}
