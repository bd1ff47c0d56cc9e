/*
 * Card base that adds shouldHide, so each subclass decides from its own state whether the card is
 * hidden.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;

public abstract class BaseDismissibleCardView extends BaseCardView {

    public abstract boolean shouldHide();

    public BaseDismissibleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
