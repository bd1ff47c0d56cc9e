/*
 * Shows a raffle summary dialog with one progress row per vendor. When the device is online,
 * onCreateDialog fetches the summary on an IO thread, observes it on the main thread bound to the
 * fragment lifecycle, and passes it to RaffleSummaryConsumer; when offline, it shows the empty
 * state directly. updateLevelList turns levelSummary's vendor counts into rows sorted by ascending
 * count and falls back to showEmptyState when no vendor has a display name.
 */
package com.lorvarex.ui.fragments.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.globals.enums.Event
import com.lorvarex.networking.responses.RaffleLevelSummaryResponse
import com.lorvarex.ui.views.LevelSummaryItemView
import com.lorvarex.ui.views.ProgressBarView
import com.lorvarex.util.StringUtil
import com.lorvarex.util.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui.listeners.raffle.RaffleCloseClickListener
import app.ui.listeners.raffle.RaffleErrorConsumer
import app.ui.listeners.raffle.RaffleErrorHandler
import app.ui.listeners.raffle.RaffleSummaryConsumer

class RaffleSummaryDialogFragment : MainDialogFragment() {
    /**
     * lateinit: must be assigned before updateLevelList runs, or reading it throws.
     */
    lateinit var levelSummary: RaffleLevelSummaryResponse
    @LayoutRes
    override val layoutId: Int = R.layout.raffle_summary_dialog_layout

    fun showEmptyState() {
        inflatedView.findViewById<LinearLayout>(R.id.summary_levels_ll).visibility = View.GONE
        inflatedView.findViewById<TextView>(R.id.summary_empty_tv).visibility = View.VISIBLE

        val string = StringUtil.getString(R.string.raffle_summary_title)
        // Keeps only the first 15 characters of the title and bolds all of them; a shorter title
        // makes substring throw.
        val trimmed = string.substring(0, 15)
        val text = SpannableString(trimmed)
        text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        inflatedView.findViewById<TextView>(R.id.summary_header_tv)
            .text = text
    }

    /**
     * The list is cleared first, so repeated calls replace the rows instead of appending to them.
     */
    fun updateLevelList() {
        inflatedView.findViewById<LinearLayout>(R.id.summary_levels_ll)
            .removeAllViews()
        levelSummary?.apply {
            // Example: counts A=5, blank=2, B=3 give the ordered map {B=3, A=5}, because toMap
            // keeps the sorted order. Blank names are dropped, and a repeated name keeps its last
            // count.
            vendorCounts?.filterNot { TextUtils.isEmpty(it.displayName) }
                ?.associate { Pair<String, Int>(it.displayName!!, it.count.toInt()) }
                ?.toList()
                ?.sortedBy(Pair<String, Int>::second)
                ?.toMap()
                .let { map ->
                    if (map?.isEmpty() == true) {
                        showEmptyState()
                    } else {
                        // When vendorCounts is null, the map is null, so this loop is skipped
                        // without calling showEmptyState and the list stays cleared.
                        map?.forEach {
                            // The parent supplies only layout parameters; attachToRoot is false,
                            // so the row is added explicitly below.
                            val layout = LayoutInflater.from(mainActivity).inflate(R.layout.raffle_level_summary_item, view?.findViewById<ViewGroup>(R.id.summary_levels_ll), false) as LevelSummaryItemView
                            // Every bar uses the redeemed winner count as its upper bound; with
                            // A=5 and redeemed=10, A's bar runs from 0 to 10 and sits at 5.
                            val limit: Int = levelSummary.winnerCounts?.redeemed as Int
                            layout.findViewById<TextView>(R.id.level_summary_tv).text = StringUtil.capitalize(it.key)
                            layout.findViewById<ProgressBarView>(R.id.level_progress).apply {
                                points = it.value
                                levelStart = 0
                                levelStop = limit
                                levelColor = ContextCompat.getColor(context, R.color.main_blue)
                                highlighted = true
                                invalidate()
                            }

                            inflatedView.findViewById<LinearLayout>(R.id.summary_levels_ll)
                                .addView(layout)
                        }
                    }
                }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        if(Util.isNetworkConnected()) {
            //get the data
            val manager = MangoApp.instance.component.apiClient
            // doOnError runs RaffleErrorConsumer before the error reaches the shared
            // RaffleErrorHandler, and bindToLifecycle ends the subscription with the fragment's
            // lifecycle.
            manager.service.getRaffleSummary(manager.authorizationHeader)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.compose(bindToLifecycle())
                ?.doOnError(RaffleErrorConsumer(this))
                ?.subscribe(
                    RaffleSummaryConsumer(this),
                    RaffleErrorHandler.instance)
        }else {
            showEmptyState()
        }

        val text = SpannableString(StringUtil.getString(R.string.raffle_summary_title))
        text.setSpan(StyleSpan(Typeface.BOLD), 0, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // This runs after the network branch, so on the offline path the full title replaces the
        // trimmed header that showEmptyState wrote; bolding the first 15 characters needs a title
        // at least that long.
        inflatedView.findViewById<TextView>(R.id.summary_header_tv).text = text
        inflatedView.findViewById<ImageButton>(R.id.summary_close_ib).setOnClickListener(RaffleCloseClickListener(this))

        Event.log(Event.PlayRaffleResultsSnapshotPresented)

        return dialog
    }

    companion object
}
