/*
 * Shows the demo menu screen through the base fragment's binding, with a visible, flat toolbar and
 * no back button. It publishes itself and DemoMenuViewModel to the layout, then hands the view
 * model's pageState updates to a DemoMenuStateObserver built around this fragment.
 */
package com.lorvarex.features.demo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.demo.menu.DemoMenuStateObserver
import com.lorvarex.mango.BR
import com.lorvarex.R
import com.lorvarex.features.demo.viewmodels.DemoMenuViewModel
import com.lorvarex.ui.fragments.BaseMangoFragment
import com.lorvarex.util.StringUtil

class DemoMenuFragment : BaseMangoFragment() {

    override fun getLayoutResId() = R.layout.fragment_demo_menu

    companion object {

        const val TAB_INDEX = 0
    }

    override fun getTitle(): String {
        return StringUtil.getString(R.string.demo_title)
    }

    override fun getViewModel(): DemoMenuViewModel {
        return obtainViewModel(DemoMenuViewModel::class.java)
    }

    override fun isBackButtonShown(): Boolean {
        return false
    }

    override fun isToolbarShown(): Boolean {
        return true
    }

    override fun isElevated(): Boolean {
        return false
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base call comes first, and only then is binding used below.
        super.onCreateView(layoutInflater, container, savedInstanceState)
        binding.setVariable(BR.fragment, this)
        // The same view model feeds the layout and the page-state observer below; that observer is
        // tied to viewLifecycleOwner, so it stops receiving updates when the view is destroyed,
        // not when the fragment is.
        binding.setVariable(BR.viewModel, getViewModel())

        // Observe the Page State
        getViewModel().pageState.observe(
            viewLifecycleOwner,
            DemoMenuStateObserver(this)
        )

        return binding.root
    }
}
