/*
 * Connects PointsCardView's five view fields to views in the source by id, each cast to its
 * declared type, with the card itself as the source in the one-argument constructor. A missing or
 * mistyped view fails here with the field name in the message. updateContent writes to all of
 * these fields, so it can only run once they are bound.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.ui.views.ProgressBarView;

public class PointsCardView_ViewBinding implements Unbinder {
    @UiThread
    public PointsCardView_ViewBinding(PointsCardView target) {
        this(target, target);
    }

    @UiThread
    public PointsCardView_ViewBinding(PointsCardView target, View source) {
        target.cardHeaderView = Utils.castView(Utils.findRequiredView(source, 2131296514, "field 'cardHeaderView'"), 2131296514, "field 'cardHeaderView'", CardHeaderView.class);
        target.totalPoints = Utils.castView(Utils.findRequiredView(source, 2131297688, "field 'totalPoints'"), 2131297688, "field 'totalPoints'", TextView.class);
        target.currentLevel = Utils.castView(Utils.findRequiredView(source, 2131296626, "field 'currentLevel'"), 2131296626, "field 'currentLevel'", TextView.class);
        target.pointsToGo = Utils.castView(Utils.findRequiredView(source, 2131297329, "field 'pointsToGo'"), 2131297329, "field 'pointsToGo'", TextView.class);
        target.progressBarView = Utils.castView(Utils.findRequiredView(source, 2131297326, "field 'progressBarView'"), 2131297326, "field 'progressBarView'", ProgressBarView.class);
    }

    @Override
    public void unbind() {
    }
}
