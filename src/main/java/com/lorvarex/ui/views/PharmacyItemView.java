package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvarex.domain.Pharmacy;

public class PharmacyItemView extends RelativeLayout {
    @BindView public TextView pharmacyInfoHeader;
    @BindView public IconView pharmacyIconLayout;
    @BindView public TextView pharmacyName;
    @BindView public TextView pharmacyContactInfo;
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
	 * pharmacy must be non-null. It is stored first, so getPharmacy returns the last item bound.
	 */
	public void bindPharmacy(Pharmacy pharmacy) {
		this.pharmacy = pharmacy;
		pharmacyIconLayout.setItem(pharmacy);
		pharmacyName.setText(pharmacy.getName());
		pharmacyContactInfo.setText(pharmacy.getContactString());
	}

    public Pharmacy getPharmacy() {
        return pharmacy;
    }
}
