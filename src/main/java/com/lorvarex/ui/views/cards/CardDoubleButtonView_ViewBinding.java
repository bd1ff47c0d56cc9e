/*
 * Binds the two button containers and their two labels of a CardDoubleButtonView, casting
 * containers to ViewGroup and labels to TextView. A missing id or a wrong view type throws
 * IllegalStateException while binding. The single-argument constructor treats the card itself as
 * the tree to search.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardDoubleButtonView_ViewBinding implements Unbinder {

    @UiThread
    public CardDoubleButtonView_ViewBinding(CardDoubleButtonView target) {
        // Source and target are the same view, so only the card's own descendants are searched.
        this(target, target);
    }

    @UiThread
    public CardDoubleButtonView_ViewBinding(CardDoubleButtonView target, View source) {
        target.leftButtonContainer = Utils.castView(Utils.findRequiredView(source, 2131297036, "field 'leftButtonContainer'"), 2131297036, "field 'leftButtonContainer'", ViewGroup.class);
        target.rightButtonContainer = Utils.castView(Utils.findRequiredView(source, 2131297433, "field 'rightButtonContainer'"), 2131297433, "field 'rightButtonContainer'", ViewGroup.class);
        target.leftButtonText = Utils.castView(Utils.findRequiredView(source, 2131297037, "field 'leftButtonText'"), 2131297037, "field 'leftButtonText'", TextView.class);
        target.rightButtonText = Utils.castView(Utils.findRequiredView(source, 2131297434, "field 'rightButtonText'"), 2131297434, "field 'rightButtonText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
