/*
 * Shows one reminder of a schedule form. bind stores the frequency, the reminder time, an optional
 * quantity and a daily override. It then writes the formatted time into valueView, adding the
 * quantity when the quantity_per_reminder flag is on. The getters return what bind stored.
 */
package com.lorvarex.ui.views.meds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvarex.R;
import com.lorvarex.globals.enums.Frequency;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.FeatureFlagUtil;
import com.lorvarex.util.ScheduleUtil;
import com.lorvarex.util.StringUtil;
import com.lorvarex.util.Util;

import javax.annotation.Nullable;

import org.joda.time.DateTime;

public class SchedulableFormReminderRow extends FrameLayout {

  @BindView(R.id.label_view) public TextView labelView;
  @BindView(R.id.quantity_view) public TextView quantityView;
  @BindView(R.id.value_view) public TextView valueView;
  @BindView(R.id.border) public View borderView;

  public Frequency frequency;
  public DateTime reminder;
  @Nullable
  public Double quantity;
  public boolean dailyOverride = false;

  public SchedulableFormReminderRow(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this, this);
    // The hint depends on whether DateUtil reports the 24-hour format.
    valueView.setHint(DateUtil.use24HourFormat() ? StringUtil.getString(2131821033) : StringUtil.getString(2131821032));
  }

  private String getReminderText() {
    // The date is formatted as daily when the frequency is daily or dailyOverride is set.
    return ScheduleUtil.formatScheduleDate(frequency.isDaily() || dailyOverride, reminder);
  }

  private String getQuantityText() {
    // Needs a non-null quantity; bind calls this only after checking it.
    return StringUtil.getStringWithArgs(2131821848, Util.oneDecimalFormat.format(quantity));
  }

  public void bind(Frequency frequency, DateTime reminder, @Nullable Double quantity, boolean dailyOverride, String labelText) {
    this.frequency = frequency;
    this.reminder = reminder;
    this.quantity = quantity;
    this.dailyOverride = dailyOverride;
    // An empty label keeps whatever text labelView already had.
    if (!TextUtils.isEmpty(labelText)) {
      labelView.setText(labelText);
    }
    valueView.setText(getReminderText());
    if (FeatureFlagUtil.isEnabled("quantity_per_reminder") && quantity != null) {
      // Overwrites the plain reminder text. With a null quantity or the flag off, only the
      // reminder time shows.
      valueView.setText(StringUtil.getStringWithArgs(2131821898, getReminderText(), getQuantityText()));
    }
  }

  public Double getQuantity() {
    return quantity;
  }

  public DateTime getReminder() {
    return reminder;
  }
}
