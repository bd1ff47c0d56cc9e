/*
 * Card footer with two buttons, each a container around a label. After inflation, callers set the
 * label text, icon and click handler for each side independently.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CardDoubleButtonView extends CardButtonView {
    @BindView(2131297036)
    public ViewGroup leftButtonContainer;
    @BindView(2131297433)
    public ViewGroup rightButtonContainer;
    @BindView(2131297037)
    public TextView leftButtonText;
    @BindView(2131297434)
    public TextView rightButtonText;

    public CardDoubleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftButton(int textId, int imageId, View.OnClickListener onClickListener) {
        leftButtonText.setText(textId);
        // setCompoundDrawables uses each drawable's current bounds, so the icon from scaledIcon
        // must already carry bounds or it will not be drawn; it sits left of the text.
        leftButtonText.setCompoundDrawables(scaledIcon(imageId), null, null, null);
        // The listener goes on the container rather than the label, so a tap anywhere in the
        // button area reaches it.
        leftButtonContainer.setOnClickListener(onClickListener);
    }

    public void setRightButton(int stringId, int imageId, View.OnClickListener onClickListener) {
        rightButtonText.setText(stringId);
        rightButtonText.setCompoundDrawables(scaledIcon(imageId), null, null, null);
        rightButtonContainer.setOnClickListener(onClickListener);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the superclass's inflation hook so the four button fields are set before
        // setLeftButton or setRightButton can be called.
        ButterKnife.bind(this, this);
    }
}
