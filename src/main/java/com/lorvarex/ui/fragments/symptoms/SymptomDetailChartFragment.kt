/*
 * Displays, for selectedSymptomTracker, a chart together with two statements: the average over the
 * past month and the last recorded sample. updateView fills every view, choosing plain no-data
 * text or symptom images by whether samples exist and by symptom type, and setSamplesVisible
 * switches between those two forms. The first fill comes from onViewCreated. Later fills come from
 * DataRefreshEvent, which is only received between onStart and onStop because registration on the
 * default EventBus is paired with those callbacks. selectedSymptomTracker must be assigned before
 * the view is created.
 */
package com.lorvarex.ui.fragments.symptoms

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorvarex.R
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.domain.interfaces.recorder
import com.lorvarex.events.DataRefreshEvent
import com.lorvarex.globals.enums.BinarySymptom
import com.lorvarex.globals.enums.SymptomType
import com.lorvarex.ui.fragments.MainFragment
import com.lorvarex.ui.views.SvgImageView
import com.lorvarex.ui.views.charts.ChartView
import com.lorvarex.util.StringUtil
import com.lorvarex.util.Util
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

class SymptomDetailChartFragment : MainFragment() {
    val layoutRes: Int = R.layout.fragment_detail_tracker_chart

    /**
     * Resolved once, when the fragment is constructed.
     */
    val headerText: String = StringUtil.getString(R.string.symptom_form_header)
    override fun getTitle(): String {
        return headerText
    }

    override fun getLayoutResId(): Int {
        return layoutRes
    }

    /**
     * Reading this before assignment throws, so updateView and onViewCreated depend on it being
     * set first.
     */
    lateinit var selectedSymptomTracker: SymptomTracker

    /**
     * When skipTipUpdate is true, emptyStateTip is hidden; when it is false, emptyStateTip's
     * visibility is left as it is.
     */
    fun updateView(skipTipUpdate: Boolean = false) {
        val selectedTracker = selectedSymptomTracker
        val recorder = selectedTracker.recorder

        // The average window runs from one month before the device's current date up to that date.
        val mtd = LocalDate().minusMonths(1)
        val today = LocalDate()

        // A symptom type other than Binary or Scale that has samples falls through all three
        // branches, leaving the statement views as they were.
        if (recorder.samples.isEmpty()) {
            // no data
            view!!.findViewById<TextView>(R.id.statementText).setTextColor(ContextCompat.getColor(getContext()!!, R.color.text_dark_grey))
            view!!.findViewById<TextView>(R.id.statementTextSecond).setTextColor(ContextCompat.getColor(getContext()!!, R.color.text_dark_grey))

            view!!.findViewById<TextView>(R.id.statementText).setText(R.string.message_no_data)
            view!!.findViewById<TextView>(R.id.statementTextSecond).setText(R.string.message_no_data)

            setSamplesVisible(false)
        } else if (selectedSymptomTracker.symptomType == SymptomType.Binary) {
            // The month average is formatted as a whole number and parsed back, and that number
            // picks the BinarySymptom whose colour image is shown.
            val averageRecordedVal = Util.wholeNumberFormat.format(recorder.calculateAvgFromDate(mtd, today, 0))
            val imgResAVG = BinarySymptom.fromOrdinal(averageRecordedVal.toInt())
            val lastSample = recorder.lastSample
            val imgResLAST = BinarySymptom.fromOrdinal(lastSample.getValue().toInt())

            view!!.findViewById<SvgImageView>(R.id.statementDrawable).setImageResource(imgResAVG.colorImage)
            view!!.findViewById<SvgImageView>(R.id.statementDrawableSecond).setImageResource(imgResLAST.colorImage)

            setSamplesVisible(true)
        } else if (selectedSymptomTracker.symptomType == SymptomType.Scale) {
            val avgSample = Util.wholeNumberFormat.format(recorder.calculateAvgFromDate(mtd, today, 0)).toInt()
            val lastValue = recorder.lastSample.getValue().toInt()

            // When the tracker has no symptom, or a value has no SVG, that image keeps its
            // previous content, yet the images are still made visible.
            selectedTracker.symptom?.let { symptom ->
                symptom.getSvgForValue(avgSample)?.let { view!!.findViewById<SvgImageView>(R.id.statementDrawable).setWith(it) }
                symptom.getSvgForValue(lastValue)?.let { view!!.findViewById<SvgImageView>(R.id.statementDrawableSecond).setWith(it) }
            }
            setSamplesVisible(true)
        }

        // Labels, title and chart are refreshed on every path, including the no-data one.
        view!!.findViewById<TextView>(R.id.statementAverage).setText(R.string.msg_average_upper)
        view!!.findViewById<TextView>(R.id.statementLast).setText(R.string.msg_last_upper)
        val statement = String.format(getString(R.string.symptom_chart_title), selectedSymptomTracker.displayName)

        view!!.findViewById<TextView>(R.id.chartStatement).text = statement
        // The chart is invalidated and then reloaded with the current tracker's recorded data.
        view!!.findViewById<ChartView>(R.id.chart).invalidate()
        view!!.findViewById<ChartView>(R.id.chart).loadRecorded(selectedSymptomTracker)

        if (skipTipUpdate) view!!.findViewById<TextView>(R.id.emptyStateTip).visibility = View.GONE
    }

    /**
     * The two images and the two text statements are always shown as opposites: true shows the
     * images and hides the texts, false does the reverse.
     */
    fun setSamplesVisible(hasSamples: Boolean) {
        if (hasSamples) {
            view!!.findViewById<SvgImageView>(R.id.statementDrawable).visibility = View.VISIBLE
            view!!.findViewById<SvgImageView>(R.id.statementDrawableSecond).visibility = View.VISIBLE

            view!!.findViewById<TextView>(R.id.statementText).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.statementTextSecond).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.statementText).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.statementTextSecond).visibility = View.VISIBLE

            view!!.findViewById<SvgImageView>(R.id.statementDrawableSecond).visibility = View.GONE
            view!!.findViewById<SvgImageView>(R.id.statementDrawable).visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        closeDrawer()
    }

    /**
     * MAIN thread mode delivers the event on the main thread, which updateView needs for its view
     * changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataRefreshed(event: DataRefreshEvent) {
        updateView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the activity flag is set, the first fill is skipped, and the view stays as inflated
        // until a refresh event arrives.
        if (this.isActivityFlagSet()) return
        updateView(true)

    }

    companion object
}
