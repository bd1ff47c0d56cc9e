/*
 * Fills the info tab for one med: a pharmacy card, a dates line, notes and alert text. med is a
 * public field that must be set before the view is created. Each section picks its content or
 * hides its view from the med's state.
 */
package com.lorvarex.ui.fragments.meds;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import app.med.action.MedPharmacyClickListener;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.ui.fragments.MainFragment;
import com.lorvarex.ui.views.cards.MedInstructionsCardView;
import com.lorvarex.ui.views.cards.MedPharmacyCardView;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.StringUtil;

public class MedDetailInfoFragment extends MainFragment {

    public Med med;

    @BindView(R.id.medInstructionsCardView) public MedInstructionsCardView medInstructionsCardView;
    @BindView(R.id.medPharmacyCardView) public MedPharmacyCardView medPharmacyCardView;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_med_detail_info;
    }

    @Override
    public String getTitle() {
        return getString(R.string.medDetailTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
        closeDrawer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isActivityFlagSet()) return;

        // The pharmacy card shows only when the med has a pharmacy and the current user's isESI()
        // is true; otherwise it is GONE.
        if (med.getPharmacy() != null && MangoORM.getUser().isESI())
        {
            medPharmacyCardView.setPharmacy(med.getPharmacy());
            medPharmacyCardView.setOnClickListener(new MedPharmacyClickListener(this));
        }
        else
        {
            medPharmacyCardView.setVisibility(View.GONE);
        }

        // Dates
        if (med.isTakeAsNeeded() && med.getStartDate() != null) {
            medInstructionsCardView.datesText.setText(StringUtil.getStringWithArgs(2131821458,
                    med.getStartDate().toString(DateUtil.mediumDatePattern)));
        } else if (med.isArchived()) {
            if (med.getStartDate() != null && SchedulableKt.getHasTakes(med)) {
                // Only earliest is tested for null, yet the range shown runs from the start date
                // to latest.
                if (med.getEarliest() != null && med.getLatest() != null) {
                    medInstructionsCardView.datesText.setText(medInstructionsCardView.getContext()
                            .getString(2131821454, med.getStartDate().toString(DateUtil.mediumDatePattern),
                                    med.getLatest().toString(DateUtil.mediumDatePattern)));
                } else {
                    // An archived med that has takes but lacks earliest or latest gets no dates
                    // line.
                    medInstructionsCardView.datesText.setVisibility(View.GONE);
                }
            } else {
                // Archived with no start date, or with no takes, shows a fixed string.
                medInstructionsCardView.datesText.setText(2131821457);
            }
        } else if (med.getStartDate() != null) {
            medInstructionsCardView.datesText.setText(medInstructionsCardView.getContext()
                    .getString(2131821458, med.getStartDate().toString(DateUtil.mediumDatePattern)));
        } else {
            medInstructionsCardView.datesText.setVisibility(View.GONE);
        }

        // Notes
        if (!TextUtils.isEmpty(med.getNote())) {
            medInstructionsCardView.notes.setVisibility(View.VISIBLE);
            medInstructionsCardView.notes.setText(String.format(StringUtil.getString(2131821647), med.getNote()));
        } else {
            medInstructionsCardView.notes.setVisibility(View.GONE);
        }

        // Alerts
        if (med.isTakeAsNeeded()) {
            // Take-as-needed meds get a fixed string instead of the dosage-and-alarm text.
            medInstructionsCardView.alerts.setText(2131821461);
        } else {
            medInstructionsCardView.alerts.setText(SchedulableKt.getDosageTextWithAlarms(med));
        }
    }
}
