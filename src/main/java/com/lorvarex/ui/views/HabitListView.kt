/*
 * Text row in the habit list that shows a label and a left-hand icon for one
 * HabitListFragment.ListItem. bindItem takes the label and icon from the item's habitType. When
 * habitType is null, it uses otherType instead, which can be "add_med" or "symptoms". The row is
 * dimmed to half opacity when the user already has that habit or has any symptom tracker.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView

import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.ui.fragments.habits.HabitListFragment
import com.lorvarex.util.MeasureUtil

class HabitListView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    private fun setIcon(@DrawableRes iconRes: Int) {
        val drawable = context.getDrawable(iconRes)

        if (drawable != null) {
            // setCompoundDrawables draws with the bounds the drawable already has, so every icon
            // is forced here to an iconSize square.
            drawable.setBounds(0, 0, iconSize, iconSize)
            this.setCompoundDrawables(drawable, null, null, null)
        }
    }

    fun bindItem(item: HabitListFragment.ListItem) {
        val habitType = item.habitType

        // If habitType is null and otherType matches neither string, the view keeps the text,
        // alpha and icon it showed before.
        if (habitType != null) {
            this.setText(habitType.listLabelResId)
            // The == true makes a missing user count as not having the habit, so the row stays
            // fully opaque.
            this.alpha = if (MangoORM.getUser()?.hasHabit(habitType) == true) 0.5f else 1.0f
            this.setIcon(habitType.drawableResId)
        } else if ("add_med" == item.otherType) {
            this.setText(R.string.action_add_medication)
            this.alpha = 1.0f
            this.setIcon(R.drawable.ic_pill)
        } else if ("symptoms" == item.otherType) {
            this.text = resources.getText(R.string.hub_actions_symptoms)
            val user = MangoORM.getUser()

            this.alpha = if (user?.hasActiveSymptomTrackers() == true || user?.hasArchivedSymptomTrackers() == true) 0.5f else 1.0f
            this.setIcon(R.drawable.ic_symptom)
        }
    }

    companion object {
        /**
         * 72 dp converted to pixels once in the companion and shared by every instance.
         */
        val iconSize = MeasureUtil.dpToPx(72)
    }
}
