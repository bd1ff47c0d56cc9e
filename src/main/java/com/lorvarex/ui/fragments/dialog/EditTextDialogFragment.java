/*
 * A text-entry dialog. newInstance stores the listener, starting text and hint; onCreateDialog
 * puts the text and hint into editText and focuses it after a 250 ms delay. OK copies the entered
 * text back into text, passes it to the listener and closes. Cancel closes without notifying the
 * listener.
 */
package com.lorvarex.ui.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvarex.R;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.symptoms.RecordFactorLayout;
import com.lorvarex.util.Util;

public class EditTextDialogFragment extends MainDialogFragment {
  public EditTextDialogListener listener;
  public String text, hint;
  @BindView(R.id.editText) public EditText editText;

  @Override
  public int getLayoutId() {
    return 2131492951;
  }

  /**
   * The listener is used without a null check in okButtonClicked, so a null listener fails only
   * when OK is tapped.
   */
  public static EditTextDialogFragment newInstance(EditTextDialogListener listener, String text,
                                                   String hint) {
    EditTextDialogFragment dialog = new EditTextDialogFragment();
    dialog.text = text;
    dialog.hint = hint;
    dialog.listener = listener;
    return dialog;
  }

  @OnClick
  public void cancelButtonClicked() {
    dismiss();
  }

  @OnClick
  public void okButtonClicked() {
    // Exact class comparison: a subclass of RecordFactorLayout does not trigger this event.
    if (this.listener.getClass() == RecordFactorLayout.class) {
      Event.log(Event.FactorRecordModalNoteRecorded);
    }

    // text is overwritten, so it holds the last confirmed value rather than the starting one.
    this.text = this.editText.getText().toString();
    this.listener.onTextEntered(this.text);

    dismiss();
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    this.editText.setText(this.text);
    this.editText.setHint(this.hint);

    // Focus the input after a short delay.
    Util.scheduleOnUiThread(() -> editText.requestFocus(), getActivity(), 250);

    return dialog;
  }

  public interface EditTextDialogListener {
    void onTextEntered(String text);
  }
}
