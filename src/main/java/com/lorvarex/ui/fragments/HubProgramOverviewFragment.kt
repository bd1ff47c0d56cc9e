/*
 * Shows the hub program overview screen and sends the user's choice back to the onboarding flow.
 * When the view is created it reads the activation code from the NuxDelegate state, logs an
 * appearance event, wires the complete-enrollment button, and sets up a list with
 * HubOverviewAdapter. It then attaches observers to HubViewModel's header, body and verification
 * data. A tap on the button logs an event and calls either onComplete or onSkip on the delegate.
 */
package com.lorvarex.ui.fragments

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.ProgramOverviewBodyObserver
import app.ui.listeners2.ProgramOverviewHeaderObserver
import app.ui.listeners2.ProgramOverviewVerifiedObserver
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.activities.NuxActivity
import com.lorvarex.ui.adapters.HubOverviewAdapter
import com.lorvarex.ui.nux.NuxDelegate
import com.lorvarex.viewmodels.hub.HubViewModel
import com.trello.rxlifecycle2.android.FragmentEvent

class HubProgramOverviewFragment : BaseFragment(), View.OnClickListener {

    override fun getLayoutResId() = R.layout.fragment_hub_program_overview
    override fun getTitle(): String = ""
    /**
     * This class never assigns it, so it stays false unless code outside this class sets it.
     */
    var enrollmentComplete: Boolean = false
    lateinit var viewModel: HubViewModel
    /**
     * Must be assigned before onViewCreated, which reads delegate.state; otherwise the lateinit
     * access throws.
     */
    lateinit var delegate: NuxDelegate
    /**
     * Cached once in onViewCreated so both analytics events carry the same value, which may be
     * null.
     */
    private var activationCode: String? = null

    override fun onResume() {
        super.onResume()
        setToolbarElevated(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(true)
        theme = Theme.White

        activationCode = delegate.state.activationCode
        Analytics(Event.TcProgramOverviewAppeared).withHubActivationCode(activationCode).capture()

        // The fragment itself is the listener, and onClick tells buttons apart by view id.
        view.findViewById<Button>(R.id.completeEnrollment).setOnClickListener(this)

        view.findViewById<RecyclerView>(R.id.hub_overview_recycler_view).apply {
            this.adapter = HubOverviewAdapter()
            this.layoutManager = LinearLayoutManager(this@HubProgramOverviewFragment.context)
            // Every item gets left, right and bottom insets from dimension resources; getDimension
            // returns pixels as a float and toInt truncates, so 16.5 becomes 16.
            this.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // When the fragment has no context, the block is skipped and outRect keeps the
                    // values it came with.
                    this@HubProgramOverviewFragment.context?.run {
                        outRect.left = resources.getDimension(R.dimen.element_standard).toInt()
                        outRect.right = resources.getDimension(R.dimen.element_standard_right).toInt()
                        outRect.bottom = resources.getDimension(R.dimen.element_small).toInt()
                    }
                }
            })
        }

        // The host activity must be a NuxActivity, or the cast throws a ClassCastException.
        viewModel = (activity as NuxActivity).getViewModel(HubViewModel::class.java)
        // Observing with viewLifecycleOwner ends these subscriptions when the view is destroyed,
        // so a recreated view does not stack duplicate observers.
        viewModel.hubHeader.observe(viewLifecycleOwner, ProgramOverviewHeaderObserver(this))
        viewModel.hubBody.observe(viewLifecycleOwner, ProgramOverviewBodyObserver(this))
        viewModel.isVerified.observe(viewLifecycleOwner, ProgramOverviewVerifiedObserver(this))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.completeEnrollment -> {
                Analytics(Event.TcProgramOverviewCompleteEnrollmentTapped).withHubActivationCode(activationCode).capture()
                // While enrollmentComplete is false the tap calls delegate.onComplete; only a true
                // flag routes to delegate.onSkip.
                if (enrollmentComplete) {
                    delegate.onSkip()
                } else {
                    delegate.onComplete()
                }
            }
        }
    }

    override fun onDeclineTapped(): Boolean {
        // Going back is handed to the delegate, and the method always returns true.
        delegate.goBack()
        return true
    }

    companion object
}
