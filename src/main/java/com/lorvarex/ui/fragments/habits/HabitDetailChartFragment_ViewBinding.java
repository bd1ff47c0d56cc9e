/*
 * Butter Knife binding for HabitDetailChartFragment: the constructor finds each view by id in the
 * inflated layout, checks its class and writes it into the fragment's matching public field, and
 * unbind later nulls those fields. findRequiredView fails when the id is missing and castView
 * fails when the view has another class, so the layout and the field types must stay in step. The
 * description strings passed along only feed those error messages. The habit field is neither set
 * nor cleared here.
 */
package com.lorvarex.ui.fragments.habits;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;
import com.lorvarex.ui.views.charts.ChartView;

public class HabitDetailChartFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are written; set to null by the first unbind, which makes any later
     * unbind return at once.
     */
    private HabitDetailChartFragment target;

    /**
     * Must run on the UI thread after the layout is inflated, because it reads views from source
     * and stores them in the fragment.
     */
    @UiThread
    public HabitDetailChartFragment_ViewBinding(HabitDetailChartFragment target, View source) {
        this.target = target;
        target.infoLeftLabelView = Utils.castView(Utils.findRequiredView(source, R.id.infoLeftLabelView, "field 'infoLeftLabelView'"),
                R.id.infoLeftLabelView, "field 'infoLeftLabelView'", TextView.class);

        target.infoRightLabelView = Utils.castView(Utils.findRequiredView(source, R.id.infoRightLabelView, "field " +
                "'infoRightLabelView'"), R.id.infoRightLabelView, "field 'infoRightLabelView'",
                TextView.class);

        target.infoLeftValueView = Utils.castView(Utils.findRequiredView(source, R.id.infoLeftValueView, "field " +
                "'infoLeftValueView'"), R.id.infoLeftValueView, "field 'infoLeftValueView'", TextView.class);

        target.infoRightValueView = Utils.castView(Utils.findRequiredView(source, R.id.infoRightValueView, "field " +
                "'infoRightValueView'"), R.id.infoRightValueView, "field 'infoRightValueView'", TextView.class);

        target.infoLeftImageView = Utils.castView(Utils.findRequiredView(source, R.id.infoLeftImageView, "field " +
                "'infoLeftImageView'"), R.id.infoLeftImageView, "field 'infoLeftImageView'", ImageView.class);

        target.infoRightImageView = Utils.castView(Utils.findRequiredView(source, R.id.infoRightImageView, "field " +
                "'infoRightImageView'"), R.id.infoRightImageView, "field 'infoRightImageView'", ImageView.class);

        target.tipView = Utils.castView(Utils.findRequiredView(source, R.id.tipView, "field 'tipView'"), R.id.tipView, "field 'tipView'",
                TextView.class);

        target.infoLayout = Utils.castView(Utils.findRequiredView(source, R.id.infoLayout, "field 'infoLayout'"), R.id.infoLayout,
                "field 'infoLayout'", ViewGroup.class);

        target.stepsFaqView = Utils.castView(Utils.findRequiredView(source, R.id.stepsFaqView, "field 'stepsFaqView'"), R.id.stepsFaqView, "field 'stepsFaqView'", TextView.class);
        target.chartTitleView = Utils.castView(Utils.findRequiredView(source, R.id.chartTitleView, "field 'chartTitleView'"), R.id
                .chartTitleView, "field 'chartTitleView'", TextView.class);
        target.chartView = Utils.castView(Utils.findRequiredView(source, R.id.chartView, "field 'chartView'"), R.id.chartView, "field " +
                "'chartView'", ChartView.class);
        target.bpChartLayout = Utils.castView(Utils.findRequiredView(source, R.id.bpChartLayout, "field 'bpChartLayout'"), R.id.bpChartLayout, "field 'bpChartLayout'", ViewGroup.class);
    }

    /**
     * Clears the fragment's view references, so the detached views can be released after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
        HabitDetailChartFragment target = this.target;
        // Returning on null makes repeated unbind calls harmless, and clearing this.target before
        // the fields means a re-entrant call also sees null.
        if (target == null) return;
        this.target = null;

        target.infoLeftLabelView = null;
        target.infoRightLabelView = null;
        target.infoLeftValueView = null;
        target.infoRightValueView = null;
        target.infoLeftImageView = null;
        target.infoRightImageView = null;
        target.tipView = null;
        target.infoLayout = null;
        target.stepsFaqView = null;
        target.chartTitleView = null;
        target.chartView = null;
        target.bpChartLayout = null;
    }
}
