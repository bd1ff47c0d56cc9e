/*
 * Supplies only the conditions title and layout for BaseFragment to display.
 */
package com.lorvarex.ui.nux

import com.lorvarex.R
import com.lorvarex.ui.fragments.BaseFragment

class ConditionsFragment : BaseFragment() {

    override fun getTitle(): String =
        getString(R.string.nux_title_conditions)

    override fun getLayoutResId() = R.layout.fragment_conditions
}
