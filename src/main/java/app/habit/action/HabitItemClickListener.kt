/*
 * Forwards a click on a habit row to the list fragment, looking up the item when the click happens
 * using the position fixed at construction.
 */
package app.habit.action

import android.view.View
import com.lorvarex.ui.fragments.habits.HabitListFragment

internal class HabitItemClickListener(private val habitListFragment: HabitListFragment, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) = habitListFragment.onItemClick(habitListFragment.items[position])
}
