/*
 * Shows a guided-schedule step of the NUX flow: the start date and time come from
 * GuidedScheduleViewModel, which is bound into a data-binding layout. When the user taps the
 * complete menu action, both values are read back, wrapped in a GuidedSchedule on the delegate's
 * shared state, and the delegate is told to complete. Decline sends the delegate back instead.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lorvarex.R
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.nux.NuxDelegate
import com.lorvarex.viewmodels.GuidedScheduleViewModel

class GuidedScheduleFragment : BaseFragment() {
    /**
     * Must be assigned before the complete action or decline is handled; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var delegate: NuxDelegate

    override fun getLayoutResId() = R.layout.fragment_guided_schedule

    override fun getTitle() = getString(R.string.guided_page_title)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_guided_scheduler, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called, so the complete action never appears.
        setHasOptionsMenu(true)
        setMenuVisibility(true)

        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_guided_schedule, container, false)
        // Lets LiveData used in the layout's binding expressions update the views for as long as
        // the view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        val viewModel = obtainViewModel(GuidedScheduleViewModel::class.java)
        // 8 is the binding variable id of the view model
        binding.setVariable(8, viewModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        theme = Theme.Teal
        setActionBarShown(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_complete_guided_schedule -> {
                // If either the date or the time is still null, nothing is stored and the method
                // falls through to return false.
                val date = viewModel.startDate.value
                if (date != null) {
                    val time = viewModel.startTime.value
                    if (time != null) {
                        delegate.state.guidedSchedule = GuidedScheduleViewModel.GuidedSchedule(date, time)
                        delegate.onComplete()
                        return true
                    }
                }
            }
        }

        return false
    }

    override fun onDeclineTapped() : Boolean {
        delegate.goBack()
        return true
    }

    /**
     * Re-obtained on every read rather than kept in a field.
     */
    val viewModel : GuidedScheduleViewModel get() = obtainViewModel(GuidedScheduleViewModel::class.java)

    companion object
}
