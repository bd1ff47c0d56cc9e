/*
 * Shows a list of medications in a data-bound layout, where the user can pick one or continue
 * without one. onCreateView inflates the layout and binds two view models, the user-profile one
 * and PrepopMedListViewModel. onViewCreated then gives the NuxDelegate to PrepopMedListViewModel,
 * starts loading profiles, and feeds the meds LiveData into the list adapter through an observer.
 * The nuxDelegate field must be assigned before the view is created and before back is tapped,
 * because both read it.
 */
package com.lorvarex.ui.nux

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.nux.CopayPrepopObserver
import com.lorvarex.mango.BR
import com.lorvarex.R
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.adapters.CopayPrepopMedListAdapter
import com.lorvarex.ui.fragments.BaseFragment
import com.lorvarex.viewmodels.CouchUserProfileViewModel
import com.lorvarex.viewmodels.PrepopMedListViewModel
import kotlinx.android.synthetic.main.fragment_copay_prepop_med_list_fragment.*

class CopayPrepopMedListFragment : BaseFragment() {
    lateinit var nuxDelegate: NuxDelegate

    override fun getTitle(): String = ""

    override fun getLayoutResId() = R.layout.fragment_copay_prepop_med_list

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater,
            getLayoutResId(),
            container,
            false
        )
        // The layout declares two variables whose names differ only in case: viewModel receives
        // the profile view model and viewmodel receives the prepop one.
        binding.setVariable(BR.viewModel, obtainViewModel(CouchUserProfileViewModel::class.java))
        binding.setVariable(BR.viewmodel, prepopViewModel)
        // Lets LiveData expressions in the layout update, tied to the view's lifecycle rather than
        // the fragment's.
        binding.setLifecycleOwner(getViewLifecycleOwner())
        return binding.root
    }

    override fun onDeclineTapped(): Boolean {
        nuxDelegate.goBack()
        return true
    }

    val prepopViewModel: PrepopMedListViewModel
        get() = obtainViewModel(PrepopMedListViewModel::class.java)

    override fun onResume() {
        super.onResume()
        setToolbarElevated(false)
        setActionBarShown(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prepopViewModel.nuxDelegate = nuxDelegate
        theme = Theme.White
        obtainViewModel(CouchUserProfileViewModel::class.java).loadProfiles()
        list_meds.setLayoutManager(LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
        val adapter = CopayPrepopMedListAdapter(prepopViewModel)
        list_meds.adapter = adapter
        prepopViewModel.meds.observe(getViewLifecycleOwner(), CopayPrepopObserver(adapter))
        // Continues without choosing a medication; what follows is decided inside
        // completeWithoutMed.
        view.findViewById<View>(R.id.prepop_button).setOnClickListener { prepopViewModel.completeWithoutMed() }
    }

    companion object {

    }
}
