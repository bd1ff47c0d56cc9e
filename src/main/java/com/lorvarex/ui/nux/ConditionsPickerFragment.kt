/*
 * Supplies only the conditions-picker title and layout for BaseFragment to display, with no
 * behavior of its own.
 */
package com.lorvarex.ui.nux

import com.lorvarex.R
import com.lorvarex.ui.fragments.BaseFragment

class ConditionsPickerFragment : BaseFragment() {

    override fun getTitle(): String =
        getString(R.string.nux_title_conditions_picker)

    override fun getLayoutResId() = R.layout.fragment_conditions_picker
}
