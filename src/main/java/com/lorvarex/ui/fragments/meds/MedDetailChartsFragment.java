/*
 * Shows four percentage pies for a med (lifetime, current, community and best) and the current
 * month's name. med is a public field read in onViewCreated, so it must be set before the view is
 * created.
 */
package com.lorvarex.ui.fragments.meds;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvarex.R;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.ui.fragments.MainFragment;
import com.lorvarex.ui.views.PieView;
import com.lorvarex.util.StringUtil;

import org.joda.time.DateTime;

public class MedDetailChartsFragment extends MainFragment {

    public Med med;

    @BindView(R.id.lifetimePercent) public PieView lifetimePercent;
    @BindView(R.id.communityPercent) public PieView communityPercent;
    @BindView(R.id.currentPercent) public PieView currentPercent;
    @BindView(R.id.bestPercent) public PieView bestPercent;

    @BindView(R.id.currentMonth) public TextView currentMonth;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_med_detail_charts;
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

        // Three of the values come from SchedulableKt helpers, while the community value comes
        // from the Med itself.
        lifetimePercent.setPercent(SchedulableKt.getLifetimePercent(med));
        currentPercent.setPercent(SchedulableKt.getCurrentPercent(med));
        communityPercent.setPercent(med.getCommunityPercent());
        bestPercent.setPercent(SchedulableKt.getBestPercent(med));

        // Joda formats "MMMM" as the full month name in the default locale and time zone, and the
        // text then goes through StringUtil.capitalize.
        currentMonth.setText(StringUtil.capitalize(new DateTime().toString("MMMM")));
    }
}
