/*
 * Click handler that logs the pharmacy-card tap and pushes a detail screen for the med's pharmacy
 * onto the activity's fragment stack. It sets selectable to false on that screen.
 */
package app.med.action;

import android.view.View;

import com.lorvarex.domain.Pharmacy;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.activities.BaseActivity;
import com.lorvarex.ui.fragments.PharmacyDetailFragment;
import com.lorvarex.ui.fragments.meds.MedDetailInfoFragment;

public final class MedPharmacyClickListener implements View.OnClickListener {
    public final MedDetailInfoFragment fragment;

    public MedPharmacyClickListener(MedDetailInfoFragment medDetailInfoFragment) {
        this.fragment = medDetailInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        MedDetailInfoFragment medDetailInfoFragment = this.fragment;
        Event.log(Event.MedScreenPharmacyCardTapped);
        BaseActivity baseActivity = medDetailInfoFragment.getBaseActivity();
        Pharmacy pharmacy = medDetailInfoFragment.med.getPharmacy();
        PharmacyDetailFragment pharmacyDetailFragment = new PharmacyDetailFragment();
        // The pharmacy is assigned before pushFragment, so the new fragment holds it when shown. A
        // null pharmacy from the med is passed on without a check.
        pharmacyDetailFragment.pharmacy = pharmacy;
        pharmacyDetailFragment.selectable = false;
        baseActivity.pushFragment(pharmacyDetailFragment);
    }
}
