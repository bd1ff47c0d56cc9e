/*
 * Supplies the two pages of a habit detail pager: page 0 is a chart and page 1 is a log, with
 * their titles. getItem builds a new fragment for the page and hands it the habit. instantiateItem
 * records whichever fragment the pager actually uses, which may have been restored from saved
 * state instead of built by getItem. It also copies logFlag into the log fragment. getItemPosition
 * returns POSITION_NONE, so every notifyDataSetChanged rebuilds both pages.
 */
package com.lorvarex.ui.adapters

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.lorvarex.R
import com.lorvarex.domain.Habit
import com.lorvarex.ui.fragments.RecordedDetailLogFragment
import com.lorvarex.ui.fragments.habits.HabitDetailChartFragment
import com.lorvarex.util.StringUtil

open class HabitDetailPageAdapter : FragmentStatePagerAdapter {

    /**
     * Only fragments created after a change get the new habit. POSITION_NONE plus
     * notifyDataSetChanged is what makes existing pages pick it up.
     */
    var habit: Habit

    /**
     * These hold the live page fragments and stay null until the pager has instantiated the page.
     */
    var chartFragment: HabitDetailChartFragment? = null
    var logFragment: RecordedDetailLogFragment? = null

    /**
     * Applied to the log fragment's showLog each time page 1 is instantiated.
     */
    var logFlag : Boolean = true

    constructor(habit: Habit, fm: FragmentManager) : super(fm){
        this.habit = habit
    }

    override fun getPageTitle(position: Int): CharSequence? {
        when (position) {
            0 -> return StringUtil.getString(R.string.chart)
            1 -> return StringUtil.getString(R.string.log)
        }
        return null
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        when (position) {
            // The cast assumes page 0 is always a HabitDetailChartFragment, which getItem
            // guarantees for newly built pages.
            0 -> chartFragment = fragment as HabitDetailChartFragment
            1 -> {
                logFragment = fragment as RecordedDetailLogFragment
                logFragment?.showLog = logFlag
            }
        }
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                val habitRecordChartFragment = HabitDetailChartFragment()
                habitRecordChartFragment.habit = habit
                return habitRecordChartFragment

            }
            1 -> {
                val recordedDetailLogFragment = RecordedDetailLogFragment()
                recordedDetailLogFragment.recorded = habit
                return recordedDetailLogFragment
            }
        }
        // Only positions 0 and 1 are supported. getCount returns 2, so the pager never asks for
        // another.
        throw IllegalStateException()
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getItemPosition(item: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
