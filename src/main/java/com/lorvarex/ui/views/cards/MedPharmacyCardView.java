package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import com.lorvarex.domain.Pharmacy;
import com.lorvarex.ui.views.PharmacyItemView;

/**
 * Card wrapping a PharmacyItemView. The pharmacy is supplied from outside through setPharmacy, so
 * updateContent has nothing to refresh.
 */
public class MedPharmacyCardView extends BaseCardView {
    @BindView(2131296514)
    public CardHeaderView cardHeaderView;
    @BindView(2131297303)
    public PharmacyItemView pharmacyItemView;

    public MedPharmacyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Used when the data in this card view changes.
     */
    @Override
    public void updateContent() {
    }

    /**
     * Do any initialization of views.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        cardHeaderView.setTitle(2131821460);
        // The item's own info header is hidden, and the card header above supplies the title.
        pharmacyItemView.pharmacyInfoHeader.setVisibility(GONE);
    }

    /**
     * Use PharmacyItemView.bindPharmacy(Pharmacy) to display the pharmacy info.
     */
    public void setPharmacy(Pharmacy pharmacy) {
        pharmacyItemView.bindPharmacy(pharmacy);
    }
}
