/*
 * Contact screen listing partner program phone numbers. The list gets its adapter and layout
 * manager when the view is created, and an analytics event is captured each time the view is
 * built. Its items come from the host activity's PartnerProgramViewModel, whose phoneListItems are
 * observed for as long as the view lives. On resume, MainFragment refreshes the toolbar first and
 * then the drawer is closed.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.PhoneListObserver
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.adapters.ProgramPhoneListAdapter
import com.lorvarex.viewmodels.PartnerProgramViewModel

class PhoneListFragment : MainFragment() {
    val layoutId: Int = R.layout.fragment_phone_list
    override fun getLayoutResId(): Int =
        layoutId

    override fun getTitle(): String =
        getString(R.string.contact_us_fragment_title)

    private lateinit var viewModel: PartnerProgramViewModel

    override fun onResume() {
        super.onResume()
        closeDrawer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.phone_list).run {
            adapter = ProgramPhoneListAdapter()
            layoutManager = LinearLayoutManager(requireContext())
        }

        Analytics(Event.TcSupportScreenAppeared).capture()

        // The cast throws if the host is not a BaseActivity. Taking the model from the activity
        // lets it be shared with other screens of that host.
        viewModel = (activity as BaseActivity).getViewModel(
            PartnerProgramViewModel::class.java
        )

        // Bound to viewLifecycleOwner, so the observation ends when the view is destroyed, and a
        // rebuilt view does not add a second active observer.
        viewModel.phoneListItems.observe(
            viewLifecycleOwner,
            PhoneListObserver(this)
        )
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
