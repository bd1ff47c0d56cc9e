/*
 * Fills the info tab for one check-in: an instructions card with the date added and alert text,
 * and a tasks card that either lists the care recipient's meds or shows a zero case. checkIn is a
 * public field with no setter, so the caller must assign it before the view is created.
 */
package com.lorvarex.ui.fragments.meds;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.lorvarex.R;
import com.lorvarex.domain.CheckIn;
import com.lorvarex.domain.LilMed;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.ui.adapters.CheckInMedListAdapter;
import com.lorvarex.ui.fragments.MainFragment;
import com.lorvarex.ui.views.cards.CheckInInstructionsCardView;
import com.lorvarex.ui.views.cards.CheckInTasksCardView;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.StringUtil;

import java.util.List;

public class CheckInDetailInfoFragment extends MainFragment{

    public CheckIn checkIn;

    @BindView(R.id.medInstructionsCardView) public CheckInInstructionsCardView instructionsCardView;
    @BindView(R.id.tasksCardView) public CheckInTasksCardView tasksCardView;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_check_in_detail_info;
    }

    @Override
    public String getTitle() {
        return getString(2131821747);
    }

    @Override
    public void onResume() {
        super.onResume();
        closeDrawer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When isActivityFlagSet() is true, neither card is filled.
        if (isActivityFlagSet()) return;

        // Instructions card
        instructionsCardView.dateAddedText.setText(instructionsCardView.getContext()
                .getString(2131820691, checkIn.getCreated().toString(DateUtil.mediumDatePattern)));
        // Take-as-needed check-ins show a text built from the recipient's name rather than the
        // dosage-and-alarm text.
        if (checkIn.isTakeAsNeeded()) {
            instructionsCardView.alerts.setText(StringUtil.getStringWithArgs(2131820693, checkIn.getCareRecipient().getName()));
        } else {
            instructionsCardView.alerts.setText(SchedulableKt.getDosageTextWithAlarms(checkIn));
        }

        // Tasks card
        if (checkIn.getCareRecipient().hasMeds()) {
            tasksCardView.zeroCase.setVisibility(View.GONE);
            tasksCardView.taskListLayout.setVisibility(View.VISIBLE);
            CheckInMedListAdapter adapter = tasksCardView.adapter;
            List<LilMed> meds = checkIn.getCareRecipient().getMeds();
            // clear followed by addAll replaces the list, so building the view again does not
            // duplicate meds; notifyDataSetChanged is needed because items is edited directly.
            adapter.overflowHidden = true;
            adapter.items.clear();
            adapter.items.addAll(meds);
            adapter.notifyDataSetChanged();
        } else {
            // With no meds, only the zero-case view shows.
            tasksCardView.zeroCase.setVisibility(View.VISIBLE);
            tasksCardView.taskListLayout.setVisibility(View.GONE);
        }
    }
}
