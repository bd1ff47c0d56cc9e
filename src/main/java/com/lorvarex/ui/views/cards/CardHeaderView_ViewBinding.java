/*
 * Fills a CardHeaderView's title and border fields from its own children, throwing
 * IllegalStateException if either id is missing or the title child is not a TextView.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardHeaderView_ViewBinding implements Unbinder {

    @UiThread
    public CardHeaderView_ViewBinding(CardHeaderView target) {
        this(target, target);
    }

    @UiThread
    public CardHeaderView_ViewBinding(CardHeaderView target, View source) {
        target.titleView = Utils.castView(Utils.findRequiredView(source, 2131297678, "field 'titleView'"), 2131297678, "field 'titleView'", TextView.class);
        // No cast is needed because the field is a plain View, so any view type with this id is
        // accepted.
        target.borderView = Utils.findRequiredView(source, 2131296884, "field 'borderView'");
    }

    @Override
    public void unbind() {
    }
}
