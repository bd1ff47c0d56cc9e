/*
 * Shows the pre-populated medication selector in the NUX, bound to PrePopVallaNexViewModel through
 * data binding. onCreate resolves the activation code, taking it from the arguments first and from
 * the delegate state second. It starts loading program details when no meds are cached for that
 * code. onCreateView binds the view model and this fragment to the layout and observes both the
 * selected med and the program's meds, so meds that arrive later still reach MedNamesObserver.
 * Skip and back taps are routed to the delegate.
 */
package com.lorvarex.features.vallanex.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.lorvarex.mango.BR
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.features.vallanex.viewmodels.PrePopVallaNexViewModel
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Theme
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.networking.MangoApiClient
import com.lorvarex.ui.fragments.BaseFragment
import com.lorvarex.ui.nux.NuxDelegate

import javax.inject.Inject
import app.vallanex.observers.MedNamesObserver
import app.vallanex.observers.MedTapObserver

class PrePopVallaNexFragment : BaseFragment() {

    @Inject lateinit var apiClient: MangoApiClient

    lateinit var viewModel: PrePopVallaNexViewModel
    private var activationCode: String? = null
    /**
     * Only checked for null in onCreate, to decide whether program details must be loaded.
     */
    private var programs: List<String>? = null
    /**
     * lateinit: must be set before onCreate when no code is passed as an argument, because
     * onCreate then reads its state.
     */
    lateinit var delegate: NuxDelegate

    override fun getLayoutResId(): Int {
        return R.layout.fragment_prepop_med_selector
    }

    override fun getTitle(): String {
        return ""
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The options menu is inflated only when the user has schedulables.
        if (MangoORM.getUser().hasSchedulables()) {
            inflater.inflate(R.menu.schedule_options, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_skip) {
            delegate.onSkip()
        }
        // Returning false leaves the item unconsumed, so normal menu processing continues even
        // after a skip.
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = obtainViewModel(PrePopVallaNexViewModel::class.java)
        setMenuVisibility(true)
        // Without setHasOptionsMenu(true), the framework never calls onCreateOptionsMenu for this
        // fragment.
        setHasOptionsMenu(true)
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_prepop_med_selector, container, false)
        // viewModel must already be obtained here, because the layout's viewModel variable is
        // bound to it.
        binding.setVariable(BR.viewModel, viewModel)
        binding.setVariable(BR.fragment, this)

        viewModel.selectedMed.observe(viewLifecycleOwner, MedTapObserver(this))
        activationCode?.run {
            PartnerProgramManager.getProgramMeds(this).observe(viewLifecycleOwner, MedNamesObserver(this@PrePopVallaNexFragment))
        }
        return binding.root
    }

    override fun onDeclineTapped(): Boolean {
        // The back-tap event is logged only during the NUX, but going back happens either way, and
        // returning true marks the decline as handled.
        if (delegate.state.showNux) {
            Event.log(Event.NUXSelectMedBackTapped)
        }
        delegate.goBack()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        theme = Theme.White
        setActionBarShown(true)
    }

    override fun onResume() {
        super.onResume()
        setToolbarElevated(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MangoApp.instance.component.inject(this)
        // A code passed in the arguments takes priority over the one in the delegate state.
        activationCode = arguments?.getString("paramActivationCode")
        if (activationCode == null) {
            activationCode = delegate.state.activationCode
        }
        activationCode?.run {
            programs = PartnerProgramManager.getProgramMeds(this).value
            // Program details are loaded only when nothing is cached for this code, rather than on
            // every creation.
            if (programs == null) {
                PartnerProgramManager.loadProgramDetails(apiClient)
            }
        }
    }

    companion object
}
