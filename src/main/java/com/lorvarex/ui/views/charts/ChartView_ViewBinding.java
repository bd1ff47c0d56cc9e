/*
 * Fills ChartView's bound fields from resources: every constructor ends in the Context one, which
 * copies four colours and the target label string into the view. Nothing is held afterwards, so
 * unbind has nothing to undo.
 */
package com.lorvarex.ui.views.charts;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.lorvarex.R;

public class ChartView_ViewBinding implements Unbinder {
    @UiThread
    public ChartView_ViewBinding(ChartView target) {
        // The view's own context supplies the resources.
        this(target, target.getContext());
    }

    @Deprecated
    @UiThread
    public ChartView_ViewBinding(ChartView target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public ChartView_ViewBinding(ChartView target, Context context) {
        Resources res = context.getResources();
        target.gridLineColor = ContextCompat.getColor(context, R.color.charts_gray);
        target.backgroundLight = ContextCompat.getColor(context, R.color.pure_white);
        target.backgroundDark = ContextCompat.getColor(context, R.color.darkish_lilac_two);
        target.textColor = ContextCompat.getColor(context, R.color.charts_dark_gray);
        target.targetLabel = res.getString(R.string.target);
    }

    @Override
    public void unbind() {
    }
}
