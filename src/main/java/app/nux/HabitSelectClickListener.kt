/*
 * Each habit option gets its own listener holding its type and recommended flag, and a tap writes
 * both into NUX state before completing the step.
 */
package app.nux

import android.view.View
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.ui.nux.SuggestHabitFragment

class HabitSelectClickListener(private val fragment: SuggestHabitFragment, private val habitType: HabitType, private val recommended: Boolean) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.delegate.state.selectedHabitType = habitType
        fragment.delegate.state.isRecommendedHabit = recommended
        fragment.delegate.onComplete()
    }
}
