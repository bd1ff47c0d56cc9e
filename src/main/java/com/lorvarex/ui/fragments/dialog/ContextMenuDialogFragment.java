package com.lorvarex.ui.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

/**
 * onClick unboxes the clicked view's tag as an Integer. A view without an Integer tag throws
 * there.
 */
public class ContextMenuDialogFragment extends MainDialogFragment implements View.OnClickListener {
  @BindView public ViewGroup layout;

  @Override
  public int getLayoutId() {
    return 2131492937;
  }

  @Override
  public void onClick(View view) {
    int position = (Integer) view.getTag();
    throw null;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    if (!isBaseActivityReady()) {
      LayoutInflater.from(getActivity());
      throw null;
    }

    return dialog;
  }

  public interface ContextMenuListener {
  }
}
