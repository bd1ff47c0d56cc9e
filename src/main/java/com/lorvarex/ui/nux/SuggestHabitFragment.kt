/*
 * Lists every habit type except Unknown so the user can pick habits during setup, with any
 * suggested habits moved to the top under their own heading. onViewCreated fills adapterItems with
 * a mix of Int markers, String headings and HabitType entries, and ListAdapter picks each row's
 * layout from the runtime type of the entry. Binding a habit row asks MangoORM for the user to
 * show a check icon, dim the row and drop its click handler once the habit is added. Otherwise a
 * HabitSelectClickListener receives the habit and whether it was suggested. delegate must be
 * assigned before the view is created, because onViewCreated writes to its state.
 */
package com.lorvarex.ui.nux

import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.nux.HabitSelectClickListener

import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.extensions.boldFirstLine
import com.lorvarex.globals.Const
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.struct.SuggestionManager
import com.lorvarex.ui.decorators.BottomBorderDecoration
import com.lorvarex.ui.fragments.BaseFragment
import com.lorvarex.util.MeasureUtil

class SuggestHabitFragment : BaseFragment() {
    companion object {
        /**
         * Icon bounds in pixels, converted once from 72dp and 36dp and shared by all instances.
         */
        val largeIconSize = MeasureUtil.dpToPx(72)
        val smallIconSize = MeasureUtil.dpToPx(36)
    }

    lateinit var delegate: NuxDelegate
    override fun getTitle() = getString(R.string.title_suggest_habit)
    override fun getLayoutResId() = R.layout.activity_nux_suggest_habit
    /**
     * Kept after onViewCreated so that each bind can tell whether its habit was suggested.
     */
    var suggestedHabits: List<HabitType> = listOf()
    var adapterItems = arrayListOf<Any>()
    /**
     * True when the only suggestion is Const.defaultHabitRecommendation; it suppresses the
     * suggestion prefix on that row.
     */
    var isDefaultSuggestion = false

    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = adapterItems.count()

        /**
         * Int entries map to the link layout and String entries to the separator layout. Int
         * entries get no text or listener in onBindViewHolder.
         */
        override fun getItemViewType(position: Int) = when (adapterItems[position]) {
            is String -> 1
            is Int    -> 2
            else      -> 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(when (viewType) {
                    1    -> LayoutInflater.from(activity).inflate(R.layout.menu_row_cell_separator, parent, false)
                    2    -> LayoutInflater.from(activity).inflate(R.layout.menu_row_cell_link, parent, false)
                    else -> LayoutInflater.from(activity).inflate(R.layout.activity_nux_suggest_row, parent, false)
                }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with(holder.itemView) {
                val sectionHeading = adapterItems[position] as? String
                if (this is TextView && sectionHeading != null) {
                    text = sectionHeading
                }
                val habitType = adapterItems[position] as? HabitType
                if (habitType != null) {
                    val fragment = this@SuggestHabitFragment
                    val hasHabit = MangoORM.getUser().hasHabit(habitType)
                    val isSuggested = suggestedHabits.contains(habitType)
                    // If the fragment has no activity, the row is left as it was inflated or as it
                    // was last bound.
                    val ctx = fragment.activity ?: return
                    val basic_check_icon = if (hasHabit) ctx.getDrawable(R.drawable.mng_basic_check_icon_28) else null

                    val mainIcon = ctx.getDrawable(habitType.drawableResId)
                    // setCompoundDrawables draws with each drawable's existing bounds, so both are
                    // sized first. The check icon is null when the habit is not added, which
                    // leaves the right slot empty.
                    mainIcon?.setBounds(Rect(0, 0, largeIconSize, largeIconSize))
                    basic_check_icon?.setBounds(Rect(0, 0, smallIconSize, smallIconSize))
                    if (this is TextView) {
                        setCompoundDrawables(mainIcon, null, basic_check_icon, null)
                        val habitName = getString(habitType.listLabelResId)
                        // The index of the first newline in the formatted string is passed to
                        // boldFirstLine. When the user already has the habit, the added-prefix
                        // text below replaces this text.
                        if (isSuggested && !isDefaultSuggestion) {
                            val spannableSuggested = SpannableString(getString(R.string.habit_prefix_suggestion, habitName))
                            spannableSuggested.boldFirstLine(spannableSuggested.indexOf("\n"))
                            text = spannableSuggested
                        } else {
                            text = habitName
                        }
                        if (hasHabit) {
                            val spannableAdded = SpannableString(getString(R.string.habit_prefix_added, habitName))
                            spannableAdded.boldFirstLine(spannableAdded.indexOf("\n"))
                            text = spannableAdded
                            // Both the listener and alpha are reset in each branch, since a
                            // recycled row may carry the state of another habit.
                            setOnClickListener(null)
                            alpha = 0.6f
                        } else {
                            setOnClickListener(HabitSelectClickListener(fragment, habitType, isSuggested))
                            alpha = 1f
                        }
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Skip is offered while the user has no habits, and Done once any exist.
        inflater.inflate(
                if (MangoORM.getUser().allHabits.isEmpty()) R.menu.menu_skip else R.menu.menu_done,
                menu
        )
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDeclineTapped(): Boolean {
        delegate.goBack()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarShown(true)
        // Marks on the shared delegate state that the suggestion list has been shown.
        delegate.state.habitSuggestionsShown = true

        // All enum values minus Unknown and minus the suggestions, so each habit appears exactly
        // once in the list.
        val habitTypes = HabitType.values().toCollection(arrayListOf())
        habitTypes.remove(HabitType.Unknown)
        suggestedHabits = SuggestionManager.suggestedHabits()
        habitTypes.removeAll(suggestedHabits)

        adapterItems = arrayListOf()

        // With suggestions A and B the list becomes [1, suggestion heading, A, B, 1, all heading,
        // remaining habits]. With none it holds only the remaining habits, with no headings.
        if (suggestedHabits.isNotEmpty()) {
            isDefaultSuggestion = (suggestedHabits.size == 1 && suggestedHabits[0] == Const.defaultHabitRecommendation)
            adapterItems.add(1)
            val suggestionLabel = if (isDefaultSuggestion) {
                R.string.habit_list_default_suggestion_label
            } else {
                R.string.habit_list_suggestion_label
            }
            adapterItems.add(getString(suggestionLabel))
            adapterItems.addAll(suggestedHabits)
            adapterItems.add(1)
            adapterItems.add(getString(R.string.habit_list_all_label))

        }
        adapterItems.addAll(habitTypes)

        this.view!!.findViewById<RecyclerView>(R.id.habit_list).layoutManager = LinearLayoutManager(activity)
        // The adapter reads adapterItems directly, so it is attached only after the list is
        // complete.
        this.view!!.findViewById<RecyclerView>(R.id.habit_list).adapter = ListAdapter()
        this.view!!.findViewById<RecyclerView>(R.id.habit_list).addItemDecoration(BottomBorderDecoration(R.color.map_dark_gray))
    }
}
