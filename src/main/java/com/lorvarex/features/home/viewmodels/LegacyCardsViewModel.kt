package com.lorvarex.features.home.viewmodels

import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableMap

import com.lorvarex.features.home.ui.fragments.LegacyCardListFragment
import com.lorvarex.features.home.ui.fragments.LegacyCardListFragment.LegacyCardsTypes
import com.lorvarex.viewmodels.BaseViewModel

/**
 * A view model for the legacy cards shown on the home page, holding the visibility of each card type.
 */
class LegacyCardsViewModel : BaseViewModel() {
    /**
     * Only SCHEDULE starts with an entry. Other card types have no key until one is put, so a
     * lookup for them gives null rather than false.
     */
    var cardVisibility: ObservableMap<LegacyCardsTypes, Boolean> = ObservableArrayMap<LegacyCardListFragment.LegacyCardsTypes, Boolean>()

    init {
        // The map is observable, so a later put of true updates any bound view.
        cardVisibility.put(LegacyCardsTypes.SCHEDULE, false)
    }
}
