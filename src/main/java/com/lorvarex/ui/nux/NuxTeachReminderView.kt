/*
 * Holds hour, minute and AM/PM wheels, and its time property turns their current positions into a
 * time of day on today's date.
 */
package com.lorvarex.ui.nux

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.aigestudio.wheelpicker.WheelPicker
import com.lorvarex.R

import org.joda.time.DateTime

/**
 * Hour, minute and AM/PM pickers for a reminder time.
 */
class NuxTeachReminderView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
  /**
   * Each read gives today at the chosen time. Hour position 11 means 12 (hour 12 in PM, 0 in AM);
   * any other position adds 1, plus 12 for PM. For example, PM at position 2 gives 15, and minute
   * position 7 gives 35.
   */
  val time: DateTime
    get() = DateTime()
        .withTimeAtStartOfDay()
        .withHourOfDay(when (findViewById<WheelPicker>(R.id.amPm_picker).currentItemPosition == 1) {
          true -> if (findViewById<WheelPicker>(R.id.hour_picker).currentItemPosition == 11) 12 else findViewById<WheelPicker>(R.id.hour_picker).currentItemPosition + 12 + 1
          false -> if (findViewById<WheelPicker>(R.id.hour_picker).currentItemPosition == 11) 0 else findViewById<WheelPicker>(R.id.hour_picker).currentItemPosition + 1
        })
        .withMinuteOfHour(findViewById<WheelPicker>(R.id.minute_picker).currentItemPosition * 5)

  override fun onFinishInflate() {
    super.onFinishInflate()

    // The data is set after inflation, before the fragment's pre-fill, so that pre-fill replaces
    // the default hour position 7 (shown as 8).
    findViewById<WheelPicker>(R.id.hour_picker).data = (1..12).toList()
    // This yields 00, 05, 10 … 55, with a zero padded onto the first two entries only.
    findViewById<WheelPicker>(R.id.minute_picker).data = ((0..11).map { if (it < 2) "0" + it * 5 else "${it * 5}" })
    findViewById<WheelPicker>(R.id.amPm_picker).data = listOf("AM", "PM")

    // pre-fill the item
    findViewById<WheelPicker>(R.id.hour_picker).setSelectedItemPosition(7)
  }
}
