/*
 * Draws one of four teaching-moment screens, chosen by step, on a single shared layout. Each step
 * fills the common title, text and button views and inflates its own ViewStub for the extra
 * content. The selected med, the last dose time and the next reminder time are read from
 * delegate.state. Button taps go to listener objects that receive this fragment, plus the picker
 * view or the day after the last dose where needed. The skip menu item and decline taps are passed
 * to the delegate.
 */
package com.lorvarex.ui.nux

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import app.nux.EditMedClickListener
import app.nux.EllipsizedButtonRunnable
import app.nux.EllipsizedSecondaryButtonRunnable
import app.nux.NotYetClickListener
import app.nux.NuxTeachAddFirstMedClickListener
import app.nux.ReminderTakenClickListener
import app.nux.SaveMedClickListener
import app.nux.TakeNowClickListener

import com.aigestudio.wheelpicker.WheelPicker
import com.lorvarex.R
import com.lorvarex.extensions.formattedTime
import com.lorvarex.globals.enums.Event
import com.lorvarex.modals.FancyToastPointsView
import com.lorvarex.ui.fragments.BaseFragment
import com.lorvarex.ui.views.IconView
import com.lorvarex.ui.views.widgets.AnimatedBarLayout
import com.lorvarex.ui.views.widgets.BarOutlineView
import com.lorvarex.util.StringUtil

import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * Each [step] is a substep in the Teaching Moment
 */
class NuxTeachFragment : BaseFragment() {

  /**
   * Step 0 asks for a reminder time, 1 asks whether the dose was taken, 2 shows the streak points
   * and 3 summarizes the reminder. Any other value leaves the layout unfilled apart from hiding
   * edit_med.
   */
  var step: Int = 0

  override fun getTitle(): String = getString(R.string.nux_no_title)

  override fun getLayoutResId(): Int = R.layout.fragment_nux_teach

  /**
   * This must be assigned before onViewCreated or onDeclineTapped runs, since both read it at
   * once. Only newInstance assigns it here.
   */
  lateinit var delegate: NuxDelegate

  /**
   * On the streak screen (step 2) decline does not navigate back. The tap is still reported as
   * handled, because true is returned in every case.
   */
  override fun onDeclineTapped(): Boolean {
    if (step != 2) {
      delegate.goBack()
    }

    return true
  }

  /**
   * False is returned even after skip is handled, so the menu item is not reported as consumed.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.menu_skip) {
      delegate.onSkip()
    }

    return false
  }

  override fun onResume() {
    super.onResume()

    // The toolbar is set flat on every resume, not only when the view is first created.
    setToolbarElevated(false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setActionBarShown(true)

    val selectedMed = delegate.state.selectedMed
    // With no selected med none of the steps can be filled, so the fragment pops itself and tells
    // the delegate to go back.
    if (selectedMed == null) {
      popBackStack()
      delegate.goBack()
      return
    }

    // Hidden by default; steps 1 and 3 show it again.
    requireView().findViewById<Button>(R.id.edit_med)!!.visibility = View.GONE

    when (step) {
      /* Ask to create a reminder for this med */
      0 -> {
        requireView().findViewById<Button>(R.id.primary_button)!!.text = getString(R.string.Yes)
        requireView().findViewById<AppCompatTextView>(R.id.description)!!.text = getString(R.string.WouldYouLikeToCreateAReminder)
        requireView().findViewById<AppCompatTextView>(R.id.toolbar_title)!!.text = getString(R.string.FirstName)
        requireView().findViewById<AppCompatTextView>(R.id.text)!!.text = getString(R.string.CreateAReminderForY, selectedMed.displayName)

        // show time selector below
        val selector = requireView().findViewById<ViewStub>(R.id.reminder_picker_stub).inflate() as? NuxTeachReminderView
            ?: return

        // The hour wheel holds 1..12 at positions 0..11. For example, 14:00 gives 14-13=1 (shows
        // 2), 9:00 gives 8 (shows 9), and 0:00 or 12:00 gives 11 (shows 12). Minutes round down to
        // five, so 37 gives position 7 (35). AM/PM is set only for PM; otherwise it stays at its
        // first entry.
        delegate.state.lastTookDate?.let {
          // pre-fill the item
          selector.findViewById<WheelPicker>(R.id.hour_picker).setSelectedItemPosition((if (it.getHourOfDay() == 12 || it.getHourOfDay() == 0) 11 else it.getHourOfDay() - if (it.getHourOfDay() >= 12) 13 else 1))
          selector.findViewById<WheelPicker>(R.id.minute_picker).setSelectedItemPosition(it.getMinuteOfHour() / 5)
          selector.findViewById<WheelPicker>(R.id.amPm_picker).apply {
            if (it.getHourOfDay() >= 12) setSelectedItemPosition(1)
          }
        }

        // The listener gets the picker view so it can use the time the user picked.
        requireView().findViewById<Button>(R.id.primary_button).setOnClickListener(ReminderTakenClickListener(selector, this))

        Event.log(Event.NuxTeachingMomentStep1Appeared)
      }
      /* Confirm whether the med was already taken */
      1 -> {
        requireView().findViewById<AppCompatTextView>(R.id.description)!!.visibility = View.GONE
        requireView().findViewById<Button>(R.id.edit_med)!!.visibility = View.VISIBLE

        val lastTookDate = delegate.state.lastTookDate
        // The day after the last dose, or null when none is known; both step-1 listeners receive
        // it.
        val took = lastTookDate?.plusDays(1)
        val confirmView = requireView().findViewById<ViewStub>(R.id.confirm_from_past).inflate() as? NuxTeachReminderConfirmView
            ?: return

        // Relative day name of the last dose: today, tomorrow, yesterday, weekday or date
        val dayString = lastTookDate?.let {
          val date = it.toLocalDate()
          // The day difference is taken from today to the dose date, so past dates are negative.
          // For example, a dose three days ago gives -3 and shows the weekday name, while ten days
          // ago shows the abbreviated month and day. The trailing capitalize applies to every
          // branch.
          when (val days = Days.daysBetween(LocalDate(), date).getDays()) {
            0 -> StringUtil.getString(R.string.today).capitalize()
            1 -> StringUtil.getString(R.string.tomorrow).capitalize()
            -1 -> StringUtil.getString(R.string.yesterday).capitalize()
            in -6..-2 -> date.toString("EEEE")
            else -> date.toString("MMM d")
          }.capitalize()
        }

        // The result reads "<day> at <time>", or is empty when there is no last dose.
        confirmView.findViewById<AppCompatTextView>(R.id.date).text = lastTookDate?.let { "$dayString" +
            " at ${it.formattedTime()}" } ?: ""

        confirmView.findViewById<AppCompatTextView>(R.id.toolbar_title).text = selectedMed.displayName

        // pre-fill the item
        (confirmView.findViewById<View>(R.id.icon) as? IconView)?.bindItem(selectedMed)

        requireView().findViewById<Button>(R.id.primary_button).setOnClickListener(TakeNowClickListener(this, took))
        requireView().findViewById<Button>(R.id.edit_med).setOnClickListener(NotYetClickListener(this, took))

        requireView().findViewById<Button>(R.id.primary_button).text = getString(R.string.YesTookIt)
        // Both runnables are queued with post, so they run after the current layout pass instead
        // of immediately.
        requireView().findViewById<Button>(R.id.primary_button).post(EllipsizedSecondaryButtonRunnable(this))
        requireView().findViewById<Button>(R.id.edit_med).post(EllipsizedButtonRunnable(this))

        requireView().findViewById<AppCompatTextView>(R.id.toolbar_title)!!.text = getString(R.string.HaveYouTakenYourMedication)

        // A null last dose counts as not yesterday and takes the else branch.
        if (lastTookDate?.let { it.toLocalDate().isEqual(LocalDate().minusDays(1)) } == true) {
          requireView().findViewById<AppCompatTextView>(R.id.text)!!.text = getString(R.string.HaveYouAlreadyTakenYDose, selectedMed.displayName)
          requireView().findViewById<Button>(R.id.edit_med).text = getString(R.string.YesAlreadyTookThis1)
        } else {
          requireView().findViewById<AppCompatTextView>(R.id.text)!!.text = getString(R.string.HaveYouTakenYourDoseMost, selectedMed.displayName)
          requireView().findViewById<Button>(R.id.edit_med).text = getString(R.string.ItSTooEarlyForMe)
        }

        Event.log(Event.NuxTeachingMomentStep2Appeared)
      }
      /* Already displayed two teaching moments alerts. */
      2 -> {
        setActionBarShown(false)
        // The streak screen hides the action bar and shows only the points view and the Next
        // button.
        requireView().findViewById<ViewStub>(R.id.points_view_stub).inflate() ?: return
        // pre-fill the view
        (requireView().findViewById<View>(R.id.fancy_toast_points_view) as? FancyToastPointsView)?.let { daysPointsView ->
          daysPointsView.findViewById<AppCompatTextView>(R.id.text).text = StringUtil.getString(R.string.DayStreak)
          // The points label starts at +0 before animatePoints runs.
          daysPointsView.findViewById<AppCompatTextView>(R.id.points_text).text = "+0"
          daysPointsView.animatePoints(0, 5, 10)
          daysPointsView.setBackgroundColor(ContextCompat.getColor(daysPointsView.context, R.color.purple_primary))
          (daysPointsView.findViewById<View>(R.id.progress_bars) as? AnimatedBarLayout)?.let {
            // One 90%-opacity white is shared by the bar fill and both check marks.
            val color = ContextCompat.getColor(daysPointsView.context, R.color.white_opacity_90)
            it.setBackgroundColor(ContextCompat.getColor(it.context, R.color.purple_content))
            it.findViewById<View>(R.id.purple_fill).setBackgroundColor(ContextCompat.getColor(it.context, R.color.white_opacity_90))
            it.findViewById<BarOutlineView>(R.id.bar_outlineview).apply {
              this.color = ContextCompat.getColor(context, R.color.purple_primary)
              // The outline colour is set through a property, so invalidate is called to make the
              // view redraw with it.
              invalidate()
            }
            daysPointsView.findViewById<ImageView>(R.id.big_check).setColorFilter(color)
            daysPointsView.findViewById<ImageView>(R.id.small_check).setColorFilter(color)
          }
        }

        requireView().findViewById<Button>(R.id.primary_button).setOnClickListener(NuxTeachAddFirstMedClickListener(this))
        requireView().findViewById<Button>(R.id.primary_button).text = getString(R.string.Next)

        // update title and desc
        requireView().findViewById<AppCompatTextView>(R.id.toolbar_title).text = getString(R.string.NiceJob)
        requireView().findViewById<AppCompatTextView>(R.id.text).text = getString(R.string.NuxYouHaveSuccessfullyTa)

        Event.log(Event.NuxTeachingMomentStep3Appeared)
      }
      /* Summary of the new reminder */
      3 -> {
        requireView().findViewById<Button>(R.id.edit_med)!!.visibility = View.VISIBLE
        setActionBarShown(false)
        val v = requireView().findViewById<ViewStub>(R.id.summary).inflate() as? NuxTeachSummaryView
            ?: return

        // The summary time comes from the last dose time, while the main text below uses
        // nextReminderDate. Either one may be null, and the null is then passed as the format
        // argument.
        val nextDate = delegate.state.lastTookDate

        v.findViewById<AppCompatTextView>(R.id.date).text = StringUtil.getStringWithArgs(
            R.string.YouWillBeRemindedAtYour,
            selectedMed.doseText, nextDate?.let { nextDate.formattedTime() })
        v.findViewById<AppCompatTextView>(R.id.toolbar_title).text = selectedMed.displayName

        // pre-fill the item
        (v.findViewById<View>(R.id.icon) as? IconView)?.bindItem(selectedMed)

        requireView().findViewById<Button>(R.id.primary_button).setOnClickListener(SaveMedClickListener(this))
        requireView().findViewById<Button>(R.id.edit_med).setOnClickListener(EditMedClickListener(this))

        requireView().findViewById<Button>(R.id.primary_button).text = getString(R.string.GotIt)
        requireView().findViewById<Button>(R.id.edit_med).text = getString(R.string.EditReminder1)

        // update title and desc
        requireView().findViewById<AppCompatTextView>(R.id.description).text = getString(R.string.NiceYouReAllSetUp)
        requireView().findViewById<AppCompatTextView>(R.id.toolbar_title).text = getString(R.string.NuxRemindersHelpRegular)

        requireView().findViewById<AppCompatTextView>(R.id.text).text = getString(R.string.YouWillBeRemindedToTakeYDose,
            selectedMed.displayName,
            delegate.state.nextReminderDate?.formattedTime())

        Event.log(Event.NuxTeachingMomentStep4Appeared)
      }
    }
  }

  companion object {

    /**
     * Create a new [NuxTeachFragment] with it's `step` set to `step`
     */
    fun newInstance(step: Int, delegate: NuxDelegate): NuxTeachFragment {
      val fragment = NuxTeachFragment()
      fragment.delegate = delegate
      // Delegate and step are stored as plain fields, not in the arguments bundle.
      fragment.step = step
      return fragment
    }
  }
}
