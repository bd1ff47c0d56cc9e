package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import app.listeners.cards.UpdateMedClickListener;

import com.lorvarex.R;
import com.lorvarex.analytics.Analytics;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.RefillMedItemView;

import java.util.HashSet;
import java.util.Set;

public class UpdateMedCardView extends BaseDismissibleCardView {

    @BindView public CardHeaderView cardHeaderView;
    @BindView public ViewGroup medListLayout;

    public UpdateMedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilt from the user's meds on every call. A med is included only if it is flagged for the
     * update card and is updatable. HashSet order is not fixed, and the set is empty when none
     * qualify.
     */
    @NonNull public static Set<Med> getMedsNeedingUpdate() {
        Set<Med> medsNeedingUpdate = new HashSet<>();

        for (Med med : MangoORM.getUser().getAllMeds()) {
            if (!med.getShouldShowOnUpdateCard()) continue;
            if (!med.isUpdatable()) continue;
            medsNeedingUpdate.add(med);
        }

        return medsNeedingUpdate;
    }

    @Override
    public void updateContent() {
        cardHeaderView.setTitle(R.string.your_meds_need_updates);
        cardHeaderView.titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.red));

        //  for each med, add a list item
        medListLayout.removeAllViews();
        // The rows were cleared first, so repeated updateContent calls rebuild the list instead of
        // stacking duplicate rows.
        for (Med med : getMedsNeedingUpdate()) {

            UpdateMedClickListener listener = new UpdateMedClickListener(UpdateMedCardView.this, med);

            // attachToRoot is false so the row gets medListLayout's layout params but is only
            // added by addView below.
            RefillMedItemView medItem = (RefillMedItemView) LayoutInflater.from(getMainActivity()).inflate(R.layout.view_refill_med_item, medListLayout, false);

            medItem.setOnClickListener(listener);
            medItem.bind(med, 1, listener);
            medListLayout.addView(medItem);

            // Logged once per row, so three meds log this event three times.
            Event.log(Event.CardUpdateQuantityMedCellPresented);
        }
    }

    @Override
    public boolean shouldHide() {
        // Recomputed on every call; the card hides whenever no med qualifies.
        return getMedsNeedingUpdate().isEmpty();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        Event.log(Event.CardUpdateQuantityPresented);
        Analytics.captureWithMeds(Event.UpdateQuantityPrompted, getMedsNeedingUpdate());
    }
}
