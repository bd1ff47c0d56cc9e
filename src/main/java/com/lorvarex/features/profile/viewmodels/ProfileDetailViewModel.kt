/*
 * Turns two PartnerProgramManager LiveData streams into observable flags for data binding.
 * hasCards is true while the savings card list is non-empty, and hasPrescriptions copies the
 * hasError value. Each Transformations.map result goes into sources, because its lambda runs only
 * while that LiveData has an active observer.
 */
package com.lorvarex.features.profile.viewmodels

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.lorvarex.R
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.util.Util

class ProfileDetailViewModel : ViewModel() {
    var hasCards = ObservableBoolean(false)
    var hasPrescriptions = ObservableBoolean(false)

    val debugEnabled = Util.isDebuggable

    val sources = mutableListOf<LiveData<Any>>()

    init {
        // The lambda returns the Unit from set, which is typed as Any and never read; only the
        // flag update matters.
        val prescriptionListChanged: LiveData<Any> = Transformations.map(PartnerProgramManager.savingsCards) {
            hasCards.set(it.isNotEmpty())
        }
        sources.add(prescriptionListChanged)

        val prescriptionError: LiveData<Any> = Transformations.map(PartnerProgramManager.hasError) {
            hasPrescriptions.set(it)
        }
        sources.add(prescriptionError)
    }

    /**
     * Links each profile destination to the navigation action id used to reach it.
     */
    enum class NavProfileDetail(val actionId: Int) {
        CARDS(R.id.action_to_savings_cards),
        PRESCRIPTIONS(R.id.action_to_prescriptions),
        SETTINGS(R.id.action_to_settings),
        HELP(R.id.action_to_help),
        DEVELOPMENT(R.id.action_to_development);
    }

}
