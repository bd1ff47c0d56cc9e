package com.lorvarex.ui.nux

import com.lorvarex.R
import com.lorvarex.ui.fragments.BaseFragment

class ConditionsPickerFragment : BaseFragment() {

    /**
     * Resolved through getString on every read, so it is only valid while attached.
     */
    override val title: String
        get() = getString(R.string.nux_title_conditions_picker)

    override val layoutResourceId = R.layout.fragment_conditions_picker
}
