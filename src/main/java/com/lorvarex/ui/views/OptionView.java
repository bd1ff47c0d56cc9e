/*
 * A radio button that carries an OptionItem, assigned by other code and returned by getOption.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.lorvarex.ui.OptionItem;

public class OptionView extends RadioButton {
    /**
     * Null until other code assigns it, so getOption can return null.
     */
    public OptionItem option;

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OptionItem getOption() {
        return option;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }
}
