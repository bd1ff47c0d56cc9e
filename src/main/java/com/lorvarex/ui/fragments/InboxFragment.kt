/*
 * Shows a tabbed pager of inbox lists, one tab per person: the current user first, then each care
 * recipient that has medications. The people getter queries MangoORM afresh on every access, and
 * tabs are matched to people by position, so tab i always shows people[i]. onViewCreated builds
 * the adapter, tabs and custom tab views, and onResume refreshes those tab views.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.interfaces.Person
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.EventLoggerPageChangeListener
import com.lorvarex.ui.MangoViewPager
import com.lorvarex.ui.adapters.InboxListTabPagerAdapter
import com.lorvarex.ui.views.InboxTabIconView

class InboxFragment : BaseMangoFragment() {

    public override fun getLayoutResId(): Int =
        R.layout.fragment_inbox

    override fun getTitle(): String {
        return getString(R.string.page_inbox)
    }

    override fun getViewModel(): ViewModel? = null

    /**
     * Refreshes each existing InboxTabIconView, so changes made while the screen was away appear;
     * each people[i] access re-runs the ORM queries.
     */
    override fun onResume() {
        super.onResume()
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        val tabCount = tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) {
                val customView = tab.customView as? InboxTabIconView
                if (customView != null) {
                    customView.updateForPerson(people[i])
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Event.log(Event.InboxDetailsViewWillAppear)
        val adapter = InboxListTabPagerAdapter(childFragmentManager, people)
        (requireView().findViewById<View>(R.id.viewPager) as MangoViewPager).adapter = adapter
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
        (requireView().findViewById<View>(R.id.viewPager) as MangoViewPager).addOnPageChangeListener(
            EventLoggerPageChangeListener(
                requireView().findViewById<TabLayout>(
                    R.id.tabLayout
                ), Event.InboxCareRecipientTabTapped
            )
        )
        // The tab strip is hidden only when there are no care recipients at all; recipients
        // without medications still leave it visible, even with a single tab.
        val careRecipients = MangoORM.getCareRecipients()
        tabLayout.visibility = if (careRecipients.isEmpty()) View.GONE else View.VISIBLE
        // Up to three tabs share the width; more than three switch to a scrolling strip.
        if (tabLayout.tabCount <= 3) {
            tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        } else {
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        }
        (requireView().findViewById<View>(R.id.viewPager) as MangoViewPager).currentItem = 0
        // The tab count comes from the adapter through setupWithViewPager, so it equals the size
        // of people at that moment.
        val tabCount = tabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = tabLayout.getTabAt(i)
            val tabView =
                LayoutInflater.from(context).inflate(R.layout.notifications_tab_title, null) as InboxTabIconView
            tabView.updateForPerson(people[i])
            if (tab != null) {
                tab.customView = tabView
            }
        }
    }

    /**
     * Recomputed on every read, so callers get a fresh list each time rather than a cached one.
     */
    val people: List<Person>
        get() {
            val people: MutableList<Person> = ArrayList()
            val myself = MangoORM.getUser()
            people.add(myself)
            val careRecipients = MangoORM.getCareRecipients()
            for (careRecipient in careRecipients) {
                //filter out non-medication exisiting user
                if (careRecipient.hasMeds()) people.add(careRecipient)
            }
            return people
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

    companion object
}
