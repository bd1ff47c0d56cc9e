/*
 * Base fragment for forms that set a frequency and reminders; its ButterKnife-bound views also
 * fill the members of ReminderForm. On create, the fragment's arguments go to readArguments before
 * any view exists. Once the view is created it builds a ReminderHelper with the view's context. On
 * pause it dismisses that helper's quantity picker dialog. Taps outside the frequency input reset
 * the pickers through the subclass hook updateFrequencyPicker and hide the keyboard. The input
 * layout closes unless the tap was on the frequency row. updateReminderTimeVisibility switches the
 * reminder time views between two layouts based on the frequency type.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.ui.listeners2.ScrollToViewRunnable
import butterknife.BindView
import com.aigestudio.wheelpicker.WheelPicker
import com.lorvarex.R
import com.lorvarex.globals.enums.FrequencyType
import com.lorvarex.struct.FormReminders
import com.lorvarex.ui.ReminderForm
import com.lorvarex.util.ReminderHelper
import com.lorvarex.util.Util

abstract class SchedulableFormFragment : BaseFragment(), ReminderForm {
  @BindView(R.id.form_scroll_container)
  lateinit var formScrollContainer: ScrollView

  @BindView(R.id.frequency_row)
  lateinit var frequencyRow: ViewGroup

  @BindView(R.id.frequency_value)
  override lateinit var frequencyValue: TextView

  @BindView(R.id.reminders_layout)
  override lateinit var remindersLayout: ViewGroup

  @BindView(R.id.frequency_label)
  open lateinit var frequencyLabel: TextView

  @BindView(R.id.frequency_input_number)
  override lateinit var frequencyInputNumber: WheelPicker

  @BindView(R.id.frequency_input_layout)
  override lateinit var frequencyInputLayout: ViewGroup

  @BindView(R.id.frequency_input_unit)
  override lateinit var frequencyInputUnit: WheelPicker
  override var reminders: FormReminders = FormReminders()
  /**
   * Assigned only in onViewCreated, so reading it before the view exists throws.
   */
  lateinit var reminderHelper: ReminderHelper

  /**
   * Subclass hook; resetFrequencyInput calls it first, before hiding the keyboard.
   */
  abstract fun updateFrequencyPicker()

  /**
   * Reads the fragment's arguments. Runs from onCreate, so before the view is created.
   */
  open fun readArguments(arguments: Bundle?) {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Runs before the view is created and bound, so readArguments must not touch any bound view.
    readArguments(arguments)
  }

  override fun onPause() {
    super.onPause()
    // Dismisses the helper's open picker dialog so it is not left showing while the fragment is
    // paused.
    reminderHelper?.quantityPickerDialog?.dismiss()
  }

  open fun resetFrequencyInput() {
    updateFrequencyPicker()
    Util.hideKeyboard(frequencyInputLayout)
  }

  open fun onClickOutsideFrequency(view: View) {
    // The reset runs on every outside tap, including taps on frequencyRow itself; only hiding the
    // layout depends on which view was tapped.
    resetFrequencyInput()

    // hide layout if not touching the same trigger
    if (view.id != frequencyRow.id) {
      frequencyInputLayout.visibility = View.GONE
    }
  }

  override fun onResume() {
    super.onResume()
    closeDrawer()
  }

  fun scrollToView(view: View) {
    // The scroll is posted to the UI thread with a delay of 300 instead of running at once, and
    // the runnable gets this fragment as well as the target view.
    Util.scheduleOnUiThread(ScrollToViewRunnable(view, this), activity, 300)
  }

  /**
   * A null or isTAN frequency hides both spacers and the question and shows the up arrow. Any
   * other type does the reverse and sets the question text from its reminderTimeQuestionLabel.
   */
  fun updateReminderTimeVisibility(frequencyType: FrequencyType?) {
    // Skip when the view or any of the reminder time views is missing
    if (view?.findViewById<View?>(R.id.one_per_week_spacer) == null || view?.findViewById<View?>(R.id.one_per_week_spacer_2) == null || view?.findViewById<View?>(
        R.id.reminder_time_question
      ) == null || view?.findViewById<View?>(R.id.up_arrow) == null
    ) {
      // If the layout lacks any of the four views, the method does nothing, so the non-null casts
      // below only run when all of them are present.
      return
    }
    if (frequencyType == null || frequencyType.isTAN) {
      (view?.findViewById<View?>(R.id.one_per_week_spacer) as Space?)!!.visibility = View.GONE
      (view?.findViewById<View?>(R.id.one_per_week_spacer_2) as Space?)!!.visibility = View.GONE
      (view?.findViewById<View?>(R.id.reminder_time_question) as AppCompatTextView?)!!.visibility = View.GONE
      view?.findViewById<View?>(R.id.up_arrow)!!.visibility = View.VISIBLE
    } else {
      (view?.findViewById<View?>(R.id.one_per_week_spacer) as Space?)!!.visibility = View.VISIBLE
      (view?.findViewById<View?>(R.id.one_per_week_spacer_2) as Space?)!!.visibility = View.VISIBLE
      (view?.findViewById<View?>(R.id.reminder_time_question) as AppCompatTextView?)!!.visibility = View.VISIBLE
      (view?.findViewById<View?>(R.id.reminder_time_question) as AppCompatTextView?)!!.text =
        frequencyType.reminderTimeQuestionLabel
      (view?.findViewById<View?>(R.id.up_arrow))!!.visibility = View.GONE
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Needs the view's context, which is why it is built here rather than in onCreate.
    reminderHelper = ReminderHelper(view.context, this)
  }

  companion object {
    const val ZERO = 0
  }
}
