/*
 * Shows one pharmacy as a row with an icon, a name and contact text. After inflation the four
 * child views are bound by id. bindPharmacy then stores the pharmacy and fills the icon, name and
 * contact views from it, and getPharmacy returns the last pharmacy bound.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvarex.R;
import com.lorvarex.domain.Pharmacy;

public class PharmacyItemView extends RelativeLayout {
    @BindView(R.id.pharmacy_info_header) public TextView pharmacyInfoHeader;
    @BindView(R.id.pharmacy_icon_layout) public IconView pharmacyIconLayout;
    @BindView(R.id.pharmacy_name) public TextView pharmacyName;
    @BindView(R.id.pharmacy_contact_info) public TextView pharmacyContactInfo;
    public Pharmacy pharmacy;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

	public PharmacyItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Must run after onFinishInflate because it writes to the bound views; the header view is left
	 * as it is.
	 */
	public void bindPharmacy(Pharmacy pharmacy) {
		this.pharmacy = pharmacy;
		pharmacyIconLayout.bindItem(pharmacy);
		pharmacyName.setText(pharmacy.getName());
		pharmacyContactInfo.setText(pharmacy.getContactString());
	}

    public Pharmacy getPharmacy() {
        return pharmacy;
    }
}
