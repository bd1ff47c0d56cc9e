/*
 * Binds the header, the date-added text and the alerts text of a CheckInInstructionsCardView from
 * the view's own children. Each child is cast to its field's type, and a missing id or a
 * mismatched type throws IllegalStateException as soon as the binding runs.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CheckInInstructionsCardView_ViewBinding implements Unbinder {

    @UiThread
    public CheckInInstructionsCardView_ViewBinding(CheckInInstructionsCardView target) {
        this(target, target);
    }

    @UiThread
    public CheckInInstructionsCardView_ViewBinding(CheckInInstructionsCardView target, View source) {
        target.cardHeaderView = Utils.castView(Utils.findRequiredView(source, 2131296514, "field 'cardHeaderView'"), 2131296514, "field 'cardHeaderView'", CardHeaderView.class);
        target.dateAddedText = Utils.castView(Utils.findRequiredView(source, 2131296642, "field 'dateAddedText'"), 2131296642, "field 'dateAddedText'", TextView.class);
        target.alerts = Utils.castView(Utils.findRequiredView(source, 2131296395, "field 'alerts'"), 2131296395, "field 'alerts'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
