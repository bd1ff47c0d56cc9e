/*
 * Card holding a RecyclerView of check-in meds. On inflation it sets a linear layout manager, a
 * bottom-border item decoration and a CheckInMedListAdapter that reports back to this card, then
 * sets the header title. updateContent and both adapter callbacks have empty bodies, so refresh
 * and adapter events leave the card as it is.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvarex.domain.LilMed;
import com.lorvarex.ui.adapters.CheckInMedListAdapter;
import com.lorvarex.ui.decorators.BottomBorderDecoration;

public class CheckInTasksCardView extends BaseCardView implements CheckInMedListAdapter.OnCheckInMedUpdatedListener {

    @BindView(2131297621)
    public RecyclerView taskListLayout;
    @BindView(2131297829)
    public TextView zeroCase;
    @BindView(2131297619)
    public CardHeaderView cardHeader;
    /**
     * Created in onFinishInflate, with this card as its listener; null before inflation finishes.
     */
    public CheckInMedListAdapter adapter;

    public CheckInTasksCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getContext();
        // Vertical, not reversed
        taskListLayout.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        taskListLayout.addItemDecoration(new BottomBorderDecoration(2131099941));
        adapter = new CheckInMedListAdapter(this);
        taskListLayout.setAdapter(adapter);
        cardHeader.setTitle(2131820698);
    }

    @Override
    public void updateContent() {

    }

    @Override
    public void onMedSelected(LilMed lilMed) {
    }

    @Override
    public void onMedsUpdated() {
    }
}
