package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvarex.domain.interfaces.Schedulable;

/**
 * Row for one Schedulable: name, info, icon and four pie charts.
 */
public class MyHealthItemView extends FrameLayout {
    @BindView public IconLabelView medIconLayout;
    @BindView public TextView medName;
    @BindView public TextView medInfo;
    @BindView public PieView lifetimePercent;
    @BindView public PieView communityPercent;
    @BindView public PieView currentPercent;
    @BindView public PieView bestPercent;
    @BindView public TextView currentMonth;
    @BindView public ViewGroup pieViewLayout;
    /**
     * Assigned directly by callers; getSchedulable returns null until then.
     */
    public Schedulable schedulable;

    public MyHealthItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    public Schedulable getSchedulable() {
        return schedulable;
    }
}
