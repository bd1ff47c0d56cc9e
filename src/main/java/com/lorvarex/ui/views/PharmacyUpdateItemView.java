package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvarex.R;

/**
 * One pharmacy of the pharmacy-update card (the current or the candidate one): a label over the
 * pharmacy's contact details. The card fills both; the layout holds label and
 * pharmacy_contact_info (TextView).
 */
public class PharmacyUpdateItemView extends LinearLayout {
    public TextView label;
    public TextView pharmacyContactInfo;

    public PharmacyUpdateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        label = findViewById(R.id.label);
        pharmacyContactInfo = findViewById(R.id.pharmacy_contact_info);
    }
}
