/*
 * Shows the demo completion summary and logs that it appeared, tagged with the hub activation
 * code. It inflates its own data-binding layout and binds a DemoMenuViewModel plus this fragment.
 * Its activation code comes from the delegate's state once the view exists, so the delegate must
 * be set before then.
 */
package com.lorvarex.features.demo.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.lorvarex.mango.BR
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.features.demo.viewmodels.DemoMenuViewModel
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.fragments.BaseMangoFragment
import com.lorvarex.ui.nux.NuxDelegate

class DemoSummaryFragment : BaseMangoFragment() {

    /**
     * Read in onViewCreated, so it has to be assigned before the view is created.
     */
    lateinit var delegate: NuxDelegate

    /**
     * Copied from delegate state in onViewCreated and stays null until then.
     */
    var activationCode: String? = null

    override fun getLayoutResId() = R.layout.fragment_demo_summary

    companion object {}

    override fun getTitle() = ""

    override fun getViewModel(): ViewModel {
        // Uses the same view model class as the menu screen, so both can bind the same
        // email-derived text.
        return obtainViewModel(DemoMenuViewModel::class.java)
    }

    override fun isToolbarShown(): Boolean {
        return false
    }

    override fun isBackButtonShown(): Boolean {
        return false
    }

    override fun isElevated(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        setActionBarShown(true)

        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_demo_summary, container, false)
        // Without a lifecycle owner, LiveData-backed expressions such as demoSummary would not
        // refresh in the layout.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setVariable(BR.viewModel, obtainViewModel(DemoMenuViewModel::class.java))
        binding.setVariable(BR.fragment, this)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setToolbarElevated(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the analytics call so the appeared event carries the code.
        activationCode = delegate.state.activationCode

        // Track Appeared event
        Analytics(Event.TcOnboardingCompletionAppeared)
            .withHubActivationCode(activationCode)
            .capture()

        setActionBarShown(true)
        theme = Theme.White
    }
}
