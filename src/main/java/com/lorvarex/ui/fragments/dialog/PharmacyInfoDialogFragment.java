/*
 * Shows an intro dialog before a refill order at a pharmacy, with text chosen by whether the
 * pharmacy is a mail pharmacy. On continue, one pharmacy type opens PharmacyOrderOnlineFragment
 * and another dials the pharmacy, possibly after a permission request answered through
 * onPermissionResult. Before dialing, a PhoneStateListener is registered. Once the phone goes
 * off-hook, it adds a ConfirmOrderDialogFragment through the saved fragmentManager. pharmacy must
 * be set before the dialog is created.
 */
package com.lorvarex.ui.fragments.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.analytics.Analytics;
import com.lorvarex.domain.Pharmacy;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.PharmacyType;
import com.lorvarex.ui.activities.BaseActivity;
import com.lorvarex.ui.fragments.ConfirmOrderDialogFragment;
import com.lorvarex.ui.fragments.PharmacyOrderOnlineFragment;
import com.lorvarex.util.PermissionListener;

public class PharmacyInfoDialogFragment extends MainDialogFragment implements PermissionListener
{
	@BindView(com.facebook.stetho.R.id.title) public TextView titleView;
	@BindView(com.facebook.stetho.R.id.info) public TextView infoView;

	public Pharmacy pharmacy;

	public TelephonyManager   telephonyManager;
	public PhoneStateListener phoneStateListener;

	public FragmentManager fragmentManager;

	/**
	 * This field is non-null once a confirmation dialog has been added, which keeps later off-hook
	 * events from adding another.
	 */
	public ConfirmOrderDialogFragment confirmOrderDialog;

	@Override
	public int getLayoutId()
	{
		return R.layout.dialog_pharmacy_info;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		ButterKnife.bind(this, inflatedView);

		// getContext() is cast to FragmentActivity. Any other type throws ClassCastException.
		fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();

		// Any pharmacy type other than Mail gets the pickup text.
		titleView.setText(R.string.title_cancel_refills);
		infoView.setText(pharmacy.getPharmacyType() == PharmacyType.Mail ? R.string.dialog_info_refill_mail : R.string.dialog_info_refill_pickup);

		Event.log(Event.RefillIntroModalAppeared);

		return dialog;
	}

	public final void listenForCallState()
	{
		telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
		phoneStateListener = new PhoneStateListener()
		{
			@Override
			public void onCallStateChanged(int state, String incomingNumber)
			{
				if (state == TelephonyManager.CALL_STATE_OFFHOOK)
				{
					// Unregisters on the first off-hook state, so the confirmation is offered at
					// most once per listen call, even when there are no refillable meds.
					telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
					if (pharmacy.getRefillableMeds().isEmpty()) return;
					if (confirmOrderDialog == null)
					{
						confirmOrderDialog = ConfirmOrderDialogFragment.newInstance(pharmacy);
						FragmentTransaction transaction = fragmentManager.beginTransaction();
						transaction.add(confirmOrderDialog, confirmOrderDialog.getLogTag());
						// commitAllowingStateLoss lets the transaction commit even if the activity
						// has already saved its state.
						transaction.commitAllowingStateLoss();

					}
				}
			}
		};

		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public void onPermissionResult(boolean isGranted)
	{
		// A grant starts the call-state listener before dialing, the same order as the direct path
		// in onContinueClick. A denial shows the pharmacy phone error toast.
		if (isGranted)
		{
			listenForCallState();
			dialPharmacy();
		} else
		{
			Toast.makeText(MangoApp.instance, R.string.error_pharmacy_phone, Toast.LENGTH_LONG).show();
		}
	}

	@OnClick
	public void onCancelClick()
	{
		Event.log(Event.RefillIntroModalCancelTapped);
		dismiss();
	}

	@OnClick
	public void onContinueClick()
	{
		Event.log(Event.RefillIntroModalConfirmTapped);
		// Branches on the enum ordinal. Ordinal 1 opens online ordering, ordinal 2 dials, and any
		// other ordinal only leads to the dismiss below.
		switch (pharmacy.getPharmacyType().ordinal())
		{
			case 1:
				Event.log(Event.RefillWebButtonTapped);
				BaseActivity activity = getBaseActivity();
				PharmacyOrderOnlineFragment orderFragment = new PharmacyOrderOnlineFragment();
				orderFragment.pharmacy = pharmacy;
				activity.popToFragment(orderFragment);
				Analytics.captureWithMeds(Event.OrderStarted, pharmacy.getMeds());
				break;
			case 2:
				Event.log(Event.RefillPhoneButtonTapped);
				// Devices without telephony get an error toast instead of a dial attempt.
				if (MangoApp.instance.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
				{
					// At API level LOLLIPOP_MR1 or lower, READ_PHONE_STATE is requested and
					// onPermissionResult continues the flow. On newer levels, listening and
					// dialing start at once.
					if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1)
					{
						getBaseActivity().requestPermission(Manifest.permission.READ_PHONE_STATE, this);
					} else
					{
						listenForCallState();
						dialPharmacy();
					}
				} else
				{
					Toast.makeText(MangoApp.instance, R.string.error_pharmacy_phone, Toast.LENGTH_LONG).show();
				}
				break;
		}

		// This runs for every branch, including right after a permission request is issued.
		dismiss();
	}

	public final void dialPharmacy()
	{
		String phone = pharmacy.getPhone();
		Activity activity = getBaseActivity();
		Intent callIntent = new Intent(Intent.ACTION_DIAL);
		// Strips every non-digit before building the tel: URI; for example, "(12) 34-5" becomes
		// tel:12345. getPhone() must not return null here.
		callIntent.setData(Uri.parse("tel:" + phone.replaceAll("[^0-9]", "")));
		// FLAG_ACTIVITY_NO_HISTORY keeps the dialer activity out of the history stack once the
		// user leaves it.
		callIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		activity.startActivity(callIntent);
		Analytics.captureWithMeds(Event.OrderStarted, pharmacy.getMeds());
	}

}
