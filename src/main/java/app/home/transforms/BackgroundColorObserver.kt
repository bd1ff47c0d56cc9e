/*
 * Turns an activation-code response into a color int on the target mediator, using the partner
 * program's background color string. Nothing is emitted when the response, its partner program or
 * the color is null, so the mediator keeps its previous value.
 */
package app.home.transforms

import android.graphics.Color
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lorvarex.features.home.viewmodels.TreatmentOverviewViewModel
import com.lorvarex.networking.responses.ActivationCodeResponse

class BackgroundColorObserver(
    private val targetLiveData: MediatorLiveData<Any?>
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val response = value as ActivationCodeResponse?
        var offset = TreatmentOverviewViewModel.INITIAL_TAB_INDEX

        if (response != null) {
            val partnerProgram = response.partnerProgram
            if (partnerProgram != null) {
                val backgroundColor = partnerProgram.backgroundColor
                if (backgroundColor != null) {
                    // Color.parseColor accepts strings such as "#FF0000", which gives 0xFFFF0000,
                    // and throws IllegalArgumentException for an unknown string, which then
                    // propagates out of onChanged.
                    val parsedColor = Color.parseColor(backgroundColor)
                    targetLiveData.value = parsedColor
                }
            }
        }
    }
}
