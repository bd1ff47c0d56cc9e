/*
 * Reacts to each emitted Program by fetching the activation-code response for its code and
 * attaching it to the shared mediator, where BackgroundColorObserver turns it into a parsed color.
 */
package app.home.transforms

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.lorvarex.domain.Program
import com.lorvarex.features.home.viewmodels.TreatmentOverviewViewModel
import com.lorvarex.managers.PartnerProgramManager

class ActivationCodeObserver(private val liveData: MediatorLiveData<Any?>) : Observer<Any> {
    override fun onChanged(value: Any) {
        val program = value as Program
        var offset = TreatmentOverviewViewModel.INITIAL_TAB_INDEX

        val source = PartnerProgramManager.getActivationCodeResponse(program.activationCode)
        // The source is removed first because MediatorLiveData throws when one source is added
        // again with a different observer, and a fresh observer is created here on every emission.
        liveData.removeSource(source)
        liveData.addSource(source, BackgroundColorObserver(liveData))
    }
}
