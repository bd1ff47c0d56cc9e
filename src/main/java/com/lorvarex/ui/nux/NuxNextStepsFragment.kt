/*
 * Shows the closing carousel of the new-user flow and reveals its two action buttons only once the
 * user reaches the last page. onViewCreated reads the flow state from the delegate, then relabels
 * and rewires the buttons for copay and guided flows. It builds three or four pages and registers
 * this fragment as the carousel's page listener. onPageSelected logs page analytics and sets
 * buttonsEnabled, which updateButtonVisibility turns into visibility. The delegate must be set
 * before the view is created, and flow is assigned there, so an earlier page callback would fail
 * on the uninitialized property.
 */
package com.lorvarex.ui.nux

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.nux.NextStepsAddMoreClickListener
import app.nux.NextStepsDoneClickListener
import app.nux.NextStepsDoneFlowClickListener
import app.nux.NextStepsFinishClickListener
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.Med
import com.lorvarex.domain.interfaces.nextOccurrence
import com.lorvarex.extensions.formattedTime
import com.lorvarex.extensions.isToday
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Theme
import com.lorvarex.struct.NuxState
import com.lorvarex.ui.fragments.BaseFragment
import com.lorvarex.ui.views.InfoCarouselPageData
import com.lorvarex.ui.views.InfoCarouselView
import com.lorvarex.util.StringUtil
import kotlinx.android.synthetic.main.fragment_nux_next_steps.view.*
import org.joda.time.LocalDate
import java.util.Locale

class NuxNextStepsFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    override fun getTitle() = getString(R.string.nux_no_title)

    override fun getLayoutResId() = R.layout.fragment_nux_next_steps

    lateinit var delegate: NuxDelegate
    /**
     * Assigned from delegate.state in onViewCreated; onPageSelected reads it to choose between
     * guided-flow and regular analytics events.
     */
    lateinit var flow: NuxState
    /**
     * Starts false and is only ever set to true, so once shown the buttons stay visible even if
     * the user pages back.
     */
    var buttonsEnabled = false

    /**
     * Positions 0 to 2 each log one analytics event, chosen by whether the flow is guided.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                if(flow.isGuidedFlow()) {
                    Analytics(Event.TcScheduleHelperWrapUpScreen1Appeared).capture()
                } else {
                    Event.log(Event.NUXWhatsNextPage1Appeared)
                }
                updateButtonVisibility()
            }
            1 -> {
                if(flow.isGuidedFlow()) {
                    Analytics(Event.TcScheduleHelperWrapUpScreen2Appeared).capture()
                } else {
                    Event.log(Event.NUXWhatsNextPage2Appeared)
                }
                updateButtonVisibility()
            }
            2 -> {
                if(flow.isGuidedFlow()) {
                    Analytics(Event.TcScheduleHelperWrapUpScreen3Appeared).capture()
                } else {
                    Event.log(Event.NUXWhatsNextPage3Appeared)
                }
                // The copay flow has a fourth page, so the buttons appear there
                if(!delegate.state.isCopayFlow())
                    buttonsEnabled = true
                updateButtonVisibility()
            }
            // Only the copay flow builds a fourth page, so this case is reached in that flow only.
            3 -> {
                buttonsEnabled = true
                updateButtonVisibility()
            }
        }
    }

    override fun onDeclineTapped() : Boolean {
        delegate.goBack()
        return true
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden buttons still keep their space in the layout.
     */
    fun updateButtonVisibility() {
        if(!buttonsEnabled) {
            requireView().addMoreCta.setVisibility(View.INVISIBLE)
            requireView().doneCta.setVisibility(View.INVISIBLE)
        }
        else {
            requireView().addMoreCta.setVisibility(View.VISIBLE)
            requireView().doneCta.setVisibility(View.VISIBLE)
        }
    }

    override fun onResume() {
        super.onResume()
        setToolbarElevated(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarShown(false)
        requireView().addMoreCta.setOnClickListener(NextStepsAddMoreClickListener(this))

        requireView().doneCta.setOnClickListener(NextStepsDoneClickListener(this))
        val infoIconColor = ContextCompat.getColor(MangoApp.instance, R.color.lightGray)

        flow = delegate.state
        // In copay and guided flows, the first button ends the flow instead of adding another med
        // and the second button finishes it, with labels to match.
        if(flow.isCopayFlow() || flow.isGuidedFlow()) {
            requireView().addMoreCta.setText(R.string.next_steps_done)
            requireView().addMoreCta.setOnClickListener(NextStepsDoneFlowClickListener(this))

            requireView().doneCta.setText(R.string.done)
            requireView().doneCta.setOnClickListener(NextStepsFinishClickListener(this))
        }

        val list: List<InfoCarouselPageData>
        // The guided flow uses three fixed pages that do not depend on any med.
        if(flow.isGuidedFlow()) {
            val bold1 = StringUtil.getString(R.string.tc_wrap_up_bold_1)
            val bold2 = StringUtil.getString(R.string.tc_wrap_up_bold_2)
            val bold3 = StringUtil.getString(R.string.tc_wrap_up_bold_3)

            val text1 = StringUtil.getString(R.string.tc_wrap_up_text_1)
            val text2 = StringUtil.getString(R.string.tc_wrap_up_text_2)
            val text3 = StringUtil.getString(R.string.tc_wrap_up_text_3)

            list = listOf(
                    InfoCarouselPageData(
                            title = bold1,
                            description = text1,
                            imageData = R.drawable.ic_arrow2,
                            textColor = infoIconColor),
                    InfoCarouselPageData(
                            title = bold2,
                            description = text2,
                            imageData = R.drawable.ic_solidcheck,
                            textColor = infoIconColor),
                    InfoCarouselPageData(
                            title = bold3,
                            description = text3,
                            imageData = R.drawable.ic_heart,
                            textColor = infoIconColor))
        } else {
            val isCopay = flow.isCopayFlow()
            // Without a selected med the texts for as-needed meds are shown
            val med = delegate.state.selectedMed ?: Med().apply { takeAsNeeded = true }
            val day: String?
            val occurrence = med.nextOccurrence()
            val date = occurrence?.toLocalDate()
            // The day label goes from most to least specific. A date today gives the today string
            // and tomorrow gives the lowercased tomorrow string. A date three days ahead gives its
            // weekday name in the default locale, such as Friday.
            day = when {
                date != null && date.isToday() -> StringUtil.getString(R.string.today)
                date != null && date.isEqual(LocalDate().plusDays(1)) -> StringUtil.getString(R.string.tomorrow).lowercase(Locale.getDefault())
                date != null -> date.dayOfWeek().getAsText(Locale.getDefault())
                else -> null
            }

            val occurrences = med.nextOccurrence()
            val time = occurrences?.formattedTime()
            val title = StringUtil.getString(R.string.add_med_step_five_add_title)

            val copayIcon: Int
            val page1: String
            val page2 = StringUtil.getString(R.string.nux_next_steps_info_2)
            val page3: String

            // The time-based text needs a scheduled med and a known time. An as-needed med, or a
            // med with no next occurrence, gets the as-needed text.
            page1 = if (!med.isTakeAsNeeded && time != null)
                StringUtil.getStringWithArgs(R.string.next_steps_screen_1_body, time)
            else
                StringUtil.getString(R.string.next_steps_screen_1_body_taken_as_needed)

            // A copay flow replaces the third page's calendar icon and schedule text with the
            // coupon icon and copay text, whatever the med's schedule.
            if (isCopay) {
                copayIcon = R.drawable.ic_carousel_coupon
                page3 = StringUtil.getString(R.string.next_steps_screen_3_body_copay)
            } else {
                copayIcon = R.drawable.ic_carousel_calendar
                page3 = if (!med.isTakeAsNeeded && time != null && day != null)
                    StringUtil.getStringWithArgs(R.string.next_steps_screen_3_body, day, time)
                else
                    StringUtil.getString(R.string.next_steps_screen_3_body_taken_as_needed)
            }

            val pages = mutableListOf(
                    InfoCarouselPageData(
                            title = title,
                            description = page1,
                            imageData = R.drawable.ic_arrow2,
                            textColor = infoIconColor),
                    InfoCarouselPageData(
                            title = title,
                            description = page2,
                            imageData = R.drawable.ic_solidcheck,
                            textColor = infoIconColor),
                    InfoCarouselPageData(
                            title = title,
                            description = page3,
                            imageData = copayIcon,
                            textColor = infoIconColor))

            // The copay page is appended last, which makes it index 3, the page on which
            // onPageSelected enables the buttons for this flow.
            if (isCopay) {
                val pageCopay = StringUtil.getString(R.string.nux_next_steps_copay_4)
                pages.add(InfoCarouselPageData(
                            title = title,
                            description = pageCopay,
                            imageData = R.drawable.ic_copaycarousel,
                            textColor = infoIconColor))
            }
            list = pages
        }

        val carousel = requireView().carousel as InfoCarouselView

        with(carousel) {
            pageDatas = list
            // Registers this fragment so its onPageSelected handles the page changes the carousel
            // reports.
            addPageChangeListener(this@NuxNextStepsFragment)
            onPageSelected(0)
        }

        if(flow.isGuidedFlow()) {
            Analytics(Event.TcScheduleHelperWrapUpScreen1Appeared).capture()
        } else {
            Analytics(Event.NUXWhatsNextPage1Appeared).capture()
        }

        // The buttons start hidden here, since buttonsEnabled is still false unless a page
        // callback has already set it.
        updateButtonVisibility()
        theme = Theme.White
    }

    /**
     * Only page selection matters; the listener interface requires these scroll callbacks and they
     * are left empty.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    companion object
}
