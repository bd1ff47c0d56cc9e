/*
 * Hosts the progress screen: a data-bound layout holding the shared ProgressActivityViewModel and
 * a ViewPager2 with today, upcoming and history pages. The page count and each page's class come
 * from TAB_FRAGMENTS, and TabLayoutMediator names each tab from TAB_TITLES at the same position,
 * so both arrays must keep the same order and length. The view model's progress is refreshed when
 * the view is created and again on each getViewModel call.
 */
package com.lorvarex.features.progress.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lorvarex.mango.BR
import com.lorvarex.R
import com.lorvarex.features.progress.viewmodels.ProgressActivityViewModel
import com.lorvarex.ui.fragments.BaseMangoFragment
import com.lorvarex.util.StringUtil

/**
 * List of progress activity
 */
class ProgressActivityFragment : BaseMangoFragment() {
    /**
     * Set in onViewCreated; because it is lateinit, reading it earlier throws.
     */
    lateinit var progressActivityAdapter: ProgressActivityAdapter

    override fun getTitle(): String = getString(R.string.progress_activity_title)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)

        val bind = DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                R.layout.progress_activity_fragment,
                container,
                false)

        // Stored in the base class's binding, through which the variables are set and the root is
        // returned.
        binding = bind

        val viewModel = obtainViewModel(ProgressActivityViewModel::class.java)
        viewModel.updateProgress()
        binding.setVariable(BR.viewmodel, viewModel)
        binding.setVariable(BR.fragment, this)
        // Binding to the view lifecycle stops LiveData updates to the layout once this view is
        // destroyed.
        binding.lifecycleOwner = this.viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressActivityAdapter = ProgressActivityAdapter(this)
        val viewPager: ViewPager2 = requireView().findViewById(R.id.progressActivityViewPager)
        viewPager.adapter = progressActivityAdapter

        val tabLayout: TabLayout = requireView().findViewById(R.id.progressActivityTabLayout)
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.progress_today_title)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.progress_upcoming_title)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.progress_history_title)))
        // The callback names each tab by page position, so position 2 gets the history title.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = TAB_TITLES[position]
        }.attach()
    }

    override fun getViewModel(): ViewModel? {
        val viewModel = obtainViewModel(ProgressActivityViewModel::class.java)
        viewModel.updateProgress()

        return viewModel
    }

    override fun isToolbarShown(): Boolean = true

    override fun isBackButtonShown(): Boolean = false

    override fun isElevated(): Boolean = false

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.progress_activity_fragment

    class ProgressActivityAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = TAB_FRAGMENTS.size

        /**
         * Each page gets a fresh fragment of the stored instance's class, built through its
         * no-argument constructor, so the shared instance itself is never attached; a page class
         * without a public no-argument constructor fails here.
         */
        override fun createFragment(position: Int): Fragment = TAB_FRAGMENTS[position].javaClass.newInstance()
    }

    companion object {
        const val INITIAL_TAB_POSITION = 0
    }
}

/**
 * Top-level property, so these instances are built once; adapters create a new fragment of each one's class.
 * Position 0 is today, 1 upcoming and 2 history.
 */
val TAB_FRAGMENTS = arrayOf(
        TodayProgressFragment(),
        UpcomingProgressFragment(),
        HistoryProgressFragment()
)
/**
 * Resolved once, when these top-level properties are first initialised, so the titles keep the
 * language that was active then.
 */
val TAB_TITLES = arrayOf(
        StringUtil.getString(R.string.progress_today_title),
        StringUtil.getString(R.string.progress_upcoming_title),
        StringUtil.getString(R.string.progress_history_title)
)
