/*
 * Shows a points info dialog whose confirm button only dismisses it, logging
 * PointsInfoModalPresented each time the dialog is created.
 */
package com.lorvarex.ui.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.lorvarex.R;
import com.lorvarex.globals.enums.Event;

public class PointsInfoDialogFragment extends MainDialogFragment implements View.OnClickListener
{
	@BindView(R.id.confirm_button) public Button confirmButton;

	@Override
	public int getLayoutId()
	{
		return R.layout.dialog_points_info;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// confirmButton must already be bound by the time super.onCreateDialog returns, since it
		// is used straight away.
		confirmButton.setOnClickListener(this);
		Event.log(Event.PointsInfoModalPresented);
		return dialog;
	}

	@Override
	public void onClick(View v)
	{
		dismiss();
	}
}
