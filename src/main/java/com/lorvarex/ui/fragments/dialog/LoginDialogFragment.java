/*
 * Shows a non-cancelable login dialog for the stored user: the email is displayed from MangoORM,
 * the user types a password, and the login button sends both to MangoApiClient. The response goes
 * to LoginResponseHandler and errors go to RegisterFailureHandler, both given this fragment. The
 * reset button opens a two-button confirmation dialog whose positive action runs
 * MarkLoginFlagTask.
 */
package com.lorvarex.ui.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.listeners.raffle.HidePasswordTask;
import app.ui.listeners.raffle.LoginResponseHandler;
import app.ui.listeners.raffle.MarkLoginFlagTask;
import app.ui.listeners.raffle.RegisterFailureHandler;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.modals.SingleButtonDialog;
import com.lorvarex.modals.TwoButtonDialog;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.nosql.couchbase.CouchDB;
import com.lorvarex.util.Util;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LoginDialogFragment extends MainDialogFragment
{
	public static final int REQUEST_CODE = 0;

	@Inject public CouchDB couchDb;
	@Inject public MangoApiClient apiClient;

	@BindView(R.id.password_field) public EditText passwordField;
	@BindView(R.id.email_field) public TextView emailField;

	public boolean resetInProgress;

	@Override
	public int getLayoutId()
	{
		return R.layout.dialog_login;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Injection and binding come after super.onCreateDialog, since ButterKnife.bind reads
		// inflatedView. They also come before any use of apiClient or the bound fields.
		MangoApp.instance.component.inject(this);
		ButterKnife.bind(this, inflatedView);
		// The dialog then closes only through dismiss() calls, not through the back key or taps
		// outside it.
		setCancelable(false);
  
		emailField.setText(MangoORM.getUser().getEmail());

		Util.scheduleOnUiThread(new HidePasswordTask(this), getActivity(), 500);

		Event.log(Event.LoginView);
		return dialog;
	}

	@OnClick public void onCancelClick()
	{
		dismiss();
	}

	@OnClick public void onResetClick()
	{
		// Taps are ignored while resetInProgress is set.
		if (resetInProgress) return;

		SingleButtonDialog dialog = new TwoButtonDialog(getContext());
		dialog.builder.setTitle(R.string.password_forgot);
		dialog.builder.setMessage(R.string.dialog_message_reset_password);
		dialog.setPositiveButtonRes(R.string.password_forgot, new MarkLoginFlagTask(this));
		((TwoButtonDialog) dialog).show();
	}

	@OnClick public void onLoginClick()
	{
		// The email sent is read from the stored user, not from emailField.
		String email = MangoORM.getUser().getEmail();
		String password = passwordField.getText().toString();

		// The checks run in order, empty password first and then connectivity. Each one shows a
		// long toast and returns before the wait dialog appears.
		if (TextUtils.isEmpty(password))
		{
			Toast.makeText(MangoApp.instance, R.string.hint_password, Toast.LENGTH_LONG).show();
			return;
		}

		if (!Util.isNetworkConnected())
		{
			Toast.makeText(MangoApp.instance, R.string.error_no_network_connection, Toast.LENGTH_LONG).show();
			return;
		}

		DialogManager.showWaitDialogWithCancel(getActivity(), false);

		// The request is subscribed on the IO scheduler, so the network call does not block the UI
		// thread.
		apiClient.loginWithCredentials(email, password).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
				.subscribe(new LoginResponseHandler(this), new RegisterFailureHandler(this));
	}



}
