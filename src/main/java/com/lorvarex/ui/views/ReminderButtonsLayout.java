package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvarex.R;
import com.lorvarex.struct.Reminder;

/*
 * Button bar of the reminder dialog: a row of image buttons over a row of captions, for snooze,
 * take, skip, sms, edit and ok. The dialog shows the buttons a reminder kind needs.
 */
public class ReminderButtonsLayout extends TableLayout {
  @BindView(R.id.rb_snooze) public ImageButton snoozeButton;
  @BindView(R.id.rb_snooze_text) public TextView snoozeText;
  @BindView(R.id.rb_take) public ImageButton takeButton;
  @BindView(R.id.rb_take_text) public TextView takeText;
  @BindView(R.id.rb_skip) public ImageButton skipButton;
  @BindView(R.id.rb_skip_text) public TextView skipText;
  @BindView(R.id.rb_sms) public ImageButton smsButton;
  @BindView(R.id.rb_sms_text) public TextView smsText;
  @BindView(R.id.rb_edit) public ImageButton editButton;
  @BindView(R.id.rb_edit_text) public TextView editText;
  @BindView(R.id.rb_ok) public ImageButton okButton;
  @BindView(R.id.rb_ok_text) public TextView okText;

  public ReminderButtonsLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();

    ButterKnife.bind(this, this);
  }

  /*
   * Re-enables the buttons the dialog disables while it records an action.
   */
  public void enableButtons() {
    snoozeButton.setEnabled(true);
    takeButton.setEnabled(true);
    skipButton.setEnabled(true);
    smsButton.setEnabled(true);
    editButton.setEnabled(true);
    okButton.setEnabled(true);
  }

  /*
   * The usual set: snooze, take and skip shown; sms, edit and ok hidden.
   */
  public void resetButtonVisibility() {
    setShown(snoozeButton, snoozeText, true);
    setShown(takeButton, takeText, true);
    setShown(skipButton, skipText, true);
    setShown(smsButton, smsText, false);
    setShown(editButton, editText, false);
    setShown(okButton, okText, false);
  }

  /*
   * Buttons for a habit or symptom recorder page: later, take and skip, all of equal width.
   */
  public void setupForReminder(Reminder reminder) {
    resetButtonVisibility();
    takeButton.setImageResource(R.drawable.icon_checkmark_small);
    takeText.setText(R.string.button_take);
    snoozeText.setText(R.string.button_later);
    skipText.setText(R.string.button_skip);
    setTakeWeight(1f);
  }

  /*
   * Buttons for the med list. With nothing selected, take selects every med, so the caption shows
   * no count; otherwise it shows how many doses it records (selected meds plus as-needed takes).
   * Take is twice as wide as the others here.
   */
  public void updateButtonsForCounts(int medCount, int selectedCount, int takeCount) {
    resetButtonVisibility();
    takeButton.setImageResource(R.drawable.icon_checkmark_small);
    snoozeText.setText(R.string.button_later);
    skipText.setText(R.string.button_skip);

    String take = getContext().getString(R.string.button_take);
    int recordCount = selectedCount + takeCount;
    if (recordCount > 0 && medCount > 1) {
      takeText.setText(take + " (" + recordCount + ")");
    } else {
      takeText.setText(take);
    }
    setTakeWeight(2f);
  }

  private void setTakeWeight(float weight) {
    for (View view : new View[] {takeButton, takeText}) {
      ViewGroup.LayoutParams params = view.getLayoutParams();
      if (params instanceof TableRow.LayoutParams) {
        ((TableRow.LayoutParams) params).weight = weight;
        view.setLayoutParams(params);
      }
    }
  }

  private static void setShown(View button, View text, boolean shown) {
    int visibility = shown ? View.VISIBLE : View.GONE;
    button.setVisibility(visibility);
    text.setVisibility(visibility);
  }
}
