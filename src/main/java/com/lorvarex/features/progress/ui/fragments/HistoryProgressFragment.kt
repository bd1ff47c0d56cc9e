/*
 * Rebuilds the history list each time its view is created from day summaries for two months read
 * from DaySumDataSource, with the newer month first. The month cursor and the adapter both live in
 * ProgressActivityViewModel, so they carry over between creations of this view. After the
 * adapter's items are replaced, one DaySummary is handed to insertDaySummary, and then the whole
 * adapter is marked changed.
 */
package com.lorvarex.features.progress.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.features.progress.viewmodels.ProgressActivityViewModel
import com.lorvarex.globals.enums.Event
import com.lorvarex.persistence.sql.DaySumDataSource
import com.lorvarex.struct.DaySummary
import com.lorvarex.ui.fragments.BaseMangoFragment

class HistoryProgressFragment : BaseMangoFragment() {
    override fun getTitle(): String = getString(R.string.progress_history_title)

    override fun isToolbarShown(): Boolean = false

    override fun isBackButtonShown(): Boolean = false

    override fun isElevated(): Boolean = false

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.fragment_history_progress

    override fun getViewModel(): ViewModel? = obtainViewModel(ProgressActivityViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics(Event.ActivitySectionHistoryAppeared).capture()

        val viewModel = obtainViewModel(ProgressActivityViewModel::class.java)
        // The adapter comes from the view model, so its items and lastInsertedIndex still hold the
        // previous load when this runs.
        val adapter = viewModel.historyAdapter

        // Loading first month now
        val isFirstLoad = adapter.items.isEmpty()
        val newestMonthFirst = if (isFirstLoad) viewModel.lastLoadedMonthFirst else viewModel.lastLoadedMonthFirst.plusMonths(1)
        val aggregateList: MutableList<Any> = ArrayList(DaySumDataSource.forMonthSorted(newestMonthFirst, "DESC"))
        // On the first load only, step back one month and keep that month in the view model; later
        // loads show the same two months again.
        if (isFirstLoad) {
            viewModel.lastLoadedMonthFirst = viewModel.lastLoadedMonthFirst.minusMonths(1)
        }
        aggregateList.addAll(DaySumDataSource.forMonthSorted(viewModel.lastLoadedMonthFirst, "DESC"))

        // This reads the old items, so it must run before they are replaced below; it gives -1
        // when nothing was inserted yet, the new list is empty, or that item is absent from it.
        val previouslyLoadedLastIndex = if (adapter.lastInsertedIndex > 0 && aggregateList.isNotEmpty()) {
            aggregateList.indexOf(adapter.items[adapter.lastInsertedIndex - 1])
        } else {
            -1
        }

        adapter.items = aggregateList.toMutableList()

        // With a match at index 4, the summary at 4 is inserted at 5; with no match, the newest
        // entry is inserted at 1.
        if (previouslyLoadedLastIndex > -1) {
            val daySummary = aggregateList[previouslyLoadedLastIndex]
            if (daySummary is DaySummary) {
                adapter.insertDaySummary(daySummary, previouslyLoadedLastIndex + 1)
            }
        } else if (aggregateList.isNotEmpty()) {
            val daySummary = aggregateList.first()
            if (daySummary is DaySummary) {
                adapter.insertDaySummary(daySummary, 1)
            }
        }

        adapter.notifyDataSetChanged()
    }
}
