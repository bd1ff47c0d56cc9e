/*
 * Fills its child-view fields once inflation ends, and bindMed then shows a med's icon and name.
 * The amount-remaining view is found by a search of the view tree, not by id. findViewById returns
 * null for an id the layout lacks, so any field may stay null.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvarex.R;
import com.lorvarex.domain.Med;
import com.lorvarex.ui.views.meds.MedAmountRemainingView;

/**
 * Row of a med in a pharmacy's med list: icon, name, and either the amount-remaining bar or, in
 * selection mode, a checkbox (the adapter switches them). The layout (item_pharmacy_tv_item) holds
 * med_icon (IconView), med_name (TextView), checkbox (CheckBox) and one MedAmountRemainingView.
 */
public class PharmacyMedListItemView extends RelativeLayout {
    public IconView medIcon;
    public TextView nameView;
    public MedAmountRemainingView amountRemainingView;
    public CheckBox checkBox;

    /**
     * The last med passed to bindMed; null until then.
     */
    public Med med;

    public PharmacyMedListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Med getMed() {
        return med;
    }

    /**
     * Children exist only once inflation has finished, so these lookups can't run in the
     * constructor.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        medIcon = findViewById(R.id.med_icon);
        nameView = findViewById(R.id.med_name);
        checkBox = findViewById(R.id.checkbox);
        amountRemainingView = findAmountRemainingView(this);
    }

    /**
     * The icon and name are each skipped when absent, but med.getName() is called unchecked.
     */
    public void bindMed(Med med) {
        this.med = med;
        if (medIcon != null) {
            medIcon.bindItem(med, false);
        }
        if (nameView != null) {
            nameView.setText(med.getName());
        }
    }

    /**
     * Depth-first in child order, checking each child before descending into it; the first match
     * wins and null means none. For example, a match at depth 2 under child 0 is returned before
     * child 1 is examined.
     */
    private static MedAmountRemainingView findAmountRemainingView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof MedAmountRemainingView) {
                return (MedAmountRemainingView) child;
            }
            if (child instanceof ViewGroup) {
                MedAmountRemainingView found = findAmountRemainingView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
