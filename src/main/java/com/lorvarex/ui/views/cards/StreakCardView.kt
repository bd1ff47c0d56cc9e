/*
 * Shows a seven-slot medication streak taken from DaySumDataSource.medStreak(). Each slot up to
 * the streak count is filled and numbered, and the remaining slots are empty. Below 3 only the
 * first three slots are visible, with wider padding; from 3 to 7 all seven show. A message under
 * the icons is chosen by the streak value. The card hides at 8 or more, and updateContent returns
 * early for such values. Inflation builds the content by calling updateContent.
 */
package com.lorvarex.ui.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import app.listeners.cards.StreakCardClickListener

import com.lorvarex.R
import com.lorvarex.globals.enums.Event
import com.lorvarex.persistence.sql.DaySumDataSource
import com.lorvarex.util.MeasureUtil
import com.lorvarex.util.StringUtil

class StreakCardView(context: Context, attrs: AttributeSet) : BaseDismissibleCardView(context, attrs) {
    /**
     * The list is lazy so the lookups run after inflation, when the child views exist; list index
     * i holds day i+1.
     */
    private val streakIcons by lazy {
        listOf(findViewById<ImageView>(R.id.streak_icon_0),
            findViewById<ImageView>(R.id.streak_icon_1),
            findViewById<ImageView>(R.id.streak_icon_2),
            findViewById<ImageView>(R.id.streak_icon_3),
            findViewById<ImageView>(R.id.streak_icon_4),
            findViewById<ImageView>(R.id.streak_icon_5),
            findViewById<ImageView>(R.id.streak_icon_6))
    }

    private val streakIconText by lazy {
        listOf(findViewById<AppCompatTextView>(R.id.streak_text_0),
            findViewById<AppCompatTextView>(R.id.streak_text_1),
            findViewById<AppCompatTextView>(R.id.streak_text_2),
            findViewById<AppCompatTextView>(R.id.streak_text_3),
            findViewById<AppCompatTextView>(R.id.streak_text_4),
            findViewById<AppCompatTextView>(R.id.streak_text_5),
            findViewById<AppCompatTextView>(R.id.streak_text_6))
    }
    /**
     * Both paddings are recomputed on every updateContent call for the current layout mode and
     * then applied to every icon in the loop.
     */
    private var filledIconPadding = 0
    private var emptyIconPadding = 0

    override fun updateContent() {
        val medStreak = DaySumDataSource.medStreak()

        // Streaks above 7 leave the views as they were; shouldHide hides the card for the same
        // range.
        if(medStreak > 7) {
            return
        }

        // Streaks 0 to 2 work toward a three-day goal, so slots 3 to 6 are hidden and the row is
        // padded 90dp on each side to center the three remaining slots.
        if(medStreak < 3) {
            findViewById<FrameLayout>(R.id.streak_container_3).visibility = View.GONE
            findViewById<FrameLayout>(R.id.streak_container_4).visibility = View.GONE
            findViewById<FrameLayout>(R.id.streak_container_5).visibility = View.GONE
            findViewById<FrameLayout>(R.id.streak_container_6).visibility = View.GONE

            MeasureUtil.dpToPx(90).also {
                findViewById<LinearLayout>(R.id.streak_container).setPadding(it, 0, it, 0)
            }
            filledIconPadding = MeasureUtil.dpToPx(6)
            emptyIconPadding = MeasureUtil.dpToPx(16)
        } else {
            // Slots 3 to 6 are made visible again here because an earlier call may have hidden
            // them; the smaller paddings let all seven fit.
            findViewById<FrameLayout>(R.id.streak_container_3).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.streak_container_4).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.streak_container_5).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.streak_container_6).visibility = View.VISIBLE

            MeasureUtil.dpToPx(24).also {
                findViewById<LinearLayout>(R.id.streak_container).setPadding(it, 0, it, 0)
            }

            filledIconPadding = MeasureUtil.dpToPx(3)
            emptyIconPadding = MeasureUtil.dpToPx(8)
        }

        // iconIndex is the 1-based day number and iconIndex-1 is the list index. For example, with
        // medStreak 4, slots 0 to 3 are filled with the text "1" to "4" and slots 4 to 6 are
        // empty.
        var iconIndex = 1

        while (iconIndex <= 7){
            if (iconIndex <= medStreak) {
                streakIcons[iconIndex-1].setImageResource(R.drawable.ic_streak_filled)

                streakIconText[iconIndex-1].text = iconIndex.toString()
                streakIcons[iconIndex-1].setPadding(
                    filledIconPadding,
                    filledIconPadding,
                    filledIconPadding,
                    filledIconPadding)
            } else {
                streakIcons[iconIndex-1].setImageResource(R.drawable.ic_streak_no_fill)
                // The text is cleared because the same views are reused across calls, and a streak
                // that has shrunk would otherwise keep old numbers.
                streakIconText[iconIndex-1].text = ""
                streakIcons[iconIndex-1].setPadding(
                    emptyIconPadding,
                    emptyIconPadding,
                    emptyIconPadding,
                    emptyIconPadding)
            }

            iconIndex++
        }

        // 0 and 7 get fixed strings, while 2 and 6 get the "almost" text with the next target, 3
        // or 7. The values 1, 3, 4 and 5 get the progress text; its inner condition gives target 3
        // for 1 and 7 for 3 to 5, so medStreak 4 gives the arguments (4, 7).
        findViewById<TextView>(R.id.streak_message).text = when (medStreak) {
            0 -> StringUtil.getString(R.string.card_streak_body_0)
            1 -> StringUtil.getStringWithArgs(R.string.card_streak_body_progress, medStreak, if (medStreak < 3) 3 else 7)
            2 -> StringUtil.getStringWithArgs(R.string.card_streak_body_almost, 3)
            6 -> StringUtil.getStringWithArgs(R.string.card_streak_body_almost, 7)
            7 -> StringUtil.getString(R.string.card_streak_body_7)
            else -> StringUtil.getStringWithArgs(R.string.card_streak_body_progress, medStreak, if (medStreak < 3) 3 else 7)
        }
    }

    /**
     * This is true for streaks of 8 and above.
     */
    override fun shouldHide() = !(DaySumDataSource.medStreak() < 8)

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<CardHeaderView>(R.id.card_header).setTitle(R.string.new_streak_to_upkeep)
        setOnClickListener(StreakCardClickListener(this))
        // The presented event is logged once for each inflation of this card.
        Event.log(Event.CardStreakPresented)
        updateContent()
    }

    companion object
}
