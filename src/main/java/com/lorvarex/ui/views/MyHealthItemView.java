/*
 * Holds the views of one medication row: an icon layout, name and info text, four pie charts and a
 * month label. onFinishInflate binds them from the inflated children. The schedulable field is
 * assigned by other code and read back through getSchedulable, so it is null until then.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvarex.R;
import com.lorvarex.domain.interfaces.Schedulable;

public class MyHealthItemView extends FrameLayout {
    @BindView(R.id.medication_icon_layout) public IconLabelView medIconLayout;
    @BindView(R.id.med_name) public TextView medName;
    @BindView(R.id.med_info) public TextView medInfo;
    @BindView(R.id.lifetime_percent) public PieView lifetimePercent;
    @BindView(R.id.community_percent) public PieView communityPercent;
    @BindView(R.id.current_percent) public PieView currentPercent;
    @BindView(R.id.best_percent) public PieView bestPercent;
    @BindView(R.id.current_month) public TextView currentMonth;
    @BindView(R.id.pie_view_layout) public ViewGroup pieViewLayout;
    public Schedulable schedulable;

    public MyHealthItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Each bound id must be inside this view and of the type the binding casts to, including
        // the custom IconLabelView and PieView classes.
        ButterKnife.bind(this, this);
    }

    public Schedulable getSchedulable() {
        return schedulable;
    }
}
