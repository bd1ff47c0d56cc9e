/*
 * Shows one med: its icon, its name, a pager of detail tabs, and a status line with an optional
 * refill button. The med comes from the "med" argument and is read in both onCreate and
 * onViewCreated. refreshViews rebuilds the whole screen from that med. It runs once when the view
 * is created and again on each DataRefreshEvent, which arrives only while the fragment is
 * registered with EventBus between onStart and onStop. The edit menu item opens MedFormFragment on
 * this med, tagged with the source "manualEditMedDetail".
 */
package com.lorvarex.ui.fragments.meds

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.ViewModel

import app.med.action.RefillClickListener

import com.google.android.material.tabs.TabLayout
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.domain.interfaces.daysRemaining
import com.lorvarex.events.DataRefreshEvent
import com.lorvarex.globals.MangoLookup
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.MangoViewPager
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.adapters.MedDetailTabPagerAdapter
import com.lorvarex.ui.fragments.BaseMangoFragment
import com.lorvarex.ui.views.IconView
import com.lorvarex.util.StringUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MedDetailFragment : BaseMangoFragment() {

    companion object {}

    override fun getLayoutResId(): Int {
        return R.layout.meds_detail
    }

    override fun getViewModel(): ViewModel? {
        return null
    }

    override fun getTitle(): String {
            return this.getString(R.string.page_my_med_detail)
        }

    override fun isToolbarShown(): Boolean {
            return true
        }

    override fun isBackButtonShown(): Boolean {
            return false
        }

    override fun isElevated(): Boolean {
            return false
        }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.edit_med, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.edit -> {
                Event.log(Event.MedScreenEditTapped)
                (this@MedDetailFragment.activity as BaseActivity?)?.let { activity ->
                    MedFormFragment.newInstance().apply {
                        this.editMed(this@MedDetailFragment.med)
                        this.medSource = "manualEditMedDetail"
                        activity.presentFragment(this)
                    }
                }
            }
        }
        // The superclass result is returned for every item, including the edit item handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Any read before assignment throws UninitializedPropertyAccessException. That covers
     * refreshViews and the edit action, so the "med" argument must hold a Med.
     */
    lateinit var med: Med

    var tabPagerAdapter: MedDetailTabPagerAdapter? = null

    private var tabPageChangeListener: TabLayout.TabLayoutOnPageChangeListener? = null

    override fun onResume() {
        super.onResume()
        // Lets the tab pages rebind when the fragment resumes, without rebuilding the adapter.
        tabPagerAdapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (arguments?.getSerializable("med") as? Med)?.also {
            this.med = it
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means refresh events never reach the
        // fragment while it is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isActivityFlagSet()) {
            return
        }

        (arguments?.getSerializable("med") as? Med)?.also {
            med = it
        }

        this.requireView().findViewById<Button>(R.id.refill_btn).setOnClickListener(RefillClickListener(this))

        this.refreshViews()
    }

    /**
     * Safe to call repeatedly. Each call builds a new adapter for the current `med` and swaps the
     * tab-sync listener, then sets the status line and the refill button.
     */
    fun refreshViews() {
        (this.requireView().findViewById<View>(R.id.icon) as? IconView)?.let {
            it.bindItem(med)
        }
        this.requireView().findViewById<TextView>(R.id.tab_title).text = med.displayName
        tabPagerAdapter = MedDetailTabPagerAdapter(this.childFragmentManager, med)
        this.requireView().findViewById<MangoViewPager>(R.id.a_onboarding_pager).adapter = tabPagerAdapter
        this.requireView().findViewById<TabLayout>(R.id.tabs).setupWithViewPager(this.requireView().findViewById<MangoViewPager>(R.id.a_onboarding_pager))
        // Removes the previous listener before adding a new one, so repeated refreshes never stack
        // several listeners on the pager.
        tabPageChangeListener?.let { this.requireView().findViewById<MangoViewPager>(R.id.a_onboarding_pager).removeOnPageChangeListener(it) }
        tabPageChangeListener = TabLayout.TabLayoutOnPageChangeListener(this.requireView().findViewById<TabLayout>(R.id.tabs))
        this.requireView().findViewById<MangoViewPager>(R.id.a_onboarding_pager).addOnPageChangeListener(tabPageChangeListener!!)

        // Archived meds change only the status text. The visibility of the refill button and the
        // status line stays as it was.
        if (med.isArchived) {
            this.requireView().findViewById<TextView>(R.id.next_dose_tv).text = this.getString(R.string.archived)
        } else if (med.quantityRemaining == 0.0) {
            this.requireView().findViewById<Button>(R.id.refill_btn).visibility = View.VISIBLE
            this.requireView().findViewById<TextView>(R.id.next_dose_tv).visibility = View.VISIBLE
            this.requireView().findViewById<TextView>(R.id.next_dose_tv).setText(R.string.no_meds_available)
        } else {
            // A scheduled med with no takeable doses and no remindable reminders returns early,
            // showing the remaining-quantity text.
            if (!med.isTakeAsNeeded) {
                val currentlyTakeableDoses = MangoORM.getUser().getCurrentlyTakeableDosesFor(med)
                if (currentlyTakeableDoses.isEmpty()) {
                    val currentlyRemindableDoses = MangoORM.getUser().getCurrentlyRemindableRemindersFor(med)
                    if (currentlyRemindableDoses.isEmpty()) {
                        // The comparison is strict. With a refill threshold of 7 days, a med with
                        // 3 days remaining shows the refill button, while one with exactly 7 days
                        // hides it.
                        if (med.daysRemaining < MangoORM.getUser().getDaysForRefillReminder()) {
                            this.requireView().findViewById<Button>(R.id.refill_btn).visibility = View.VISIBLE
                            this.requireView().findViewById<TextView>(R.id.next_dose_tv).visibility = View.VISIBLE
                            this.requireView().findViewById<TextView>(R.id.next_dose_tv).text = med.medsRemainingText
                        } else {
                            this.requireView().findViewById<Button>(R.id.refill_btn).visibility = View.GONE
                            this.requireView().findViewById<TextView>(R.id.next_dose_tv).visibility = View.VISIBLE
                            this.requireView().findViewById<TextView>(R.id.next_dose_tv).text = med.medsRemainingText
                        }
                        return
                    }
                }
            }

            // Reached by as-needed meds, and by scheduled meds that have a takeable dose or a
            // remindable reminder. Both cases hide the refill button.
            this.requireView().findViewById<Button>(R.id.refill_btn).visibility = View.GONE
            this.requireView().findViewById<TextView>(R.id.next_dose_tv).visibility = View.VISIBLE
            if (med.isTakeAsNeeded) {
                // The prompt includes the unit word for the med's form at its remaining quantity.
                this.requireView().findViewById<TextView>(R.id.next_dose_tv).text = StringUtil.getStringWithArgs(R.string.did_you_take_your_med, MangoLookup.getUnitForForm(med.morph, med.quantityRemaining))
                Event.log(Event.OneMedPrnBtnPresented)
            } else {
                this.requireView().findViewById<TextView>(R.id.next_dose_tv).text = med.medsRemainingText
                Event.log(Event.MedScreenReminderTookButtonPresented)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataRefreshed(event: DataRefreshEvent?) {
        this.refreshViews()
    }
}
