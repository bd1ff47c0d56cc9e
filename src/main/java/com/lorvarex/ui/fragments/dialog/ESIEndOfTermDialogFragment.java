/*
 * A blocking dialog that shows the end-of-program title, body and button text from the current
 * user's data in MangoORM. Its one button passes the activity to EsiManager.INSTANCE.onProgramEnd
 * and closes the dialog. When it fills in its texts, it also makes itself non-cancelable,
 * dismisses any ActivationDialogFragment found through the base activity, and logs a view event.
 */
package com.lorvarex.ui.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.struct.EsiManager;
import com.lorvarex.ui.fragments.ActivationDialogFragment;

public class ESIEndOfTermDialogFragment extends BaseDialogFragment {

  public static final int DEFAULT_VALUE = 0;

  @BindView(R.id.title) public TextView title;
  @BindView(R.id.body) public TextView body;
  @BindView(2131297256) public Button button;

  @Override
  public int getLayoutId() {
    return 2131492952;
  }

  @OnClick
  public void onOkButtonClicked() {
    // Called before dismiss, so the activity is passed while the fragment is still attached to it.
    EsiManager.INSTANCE.onProgramEnd(getActivity());
    dismiss();
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    if (isBaseActivityReady())
      return dialog;

    title.setText(MangoORM.getUser().getEndOfProgramData().getTitle());
    body.setText(MangoORM.getUser().getEndOfProgramData().getBody());
    button.setText(MangoORM.getUser().getEndOfProgramData().getButton());

    // Stops cancellation by an outside touch or by back; the key listener below also consumes the
    // back key events themselves.
    setCancelable(false);
    // Swallow the back key so the dialog cannot be dismissed with it.
    dialog.setOnKeyListener((dialogInterface, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

    // findFragment may return null when no such fragment is present, which the check below
    // handles.
    ActivationDialogFragment fragment = (ActivationDialogFragment) getBaseActivity().findFragment(ActivationDialogFragment.class);

    if (fragment != null)
      fragment.dismiss();

    Event.log(Event.DeactivatedCodeModalViewed);

    return dialog;
  }


}
