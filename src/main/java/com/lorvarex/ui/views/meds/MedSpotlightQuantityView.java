package com.lorvarex.ui.views.meds;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvarex.R;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.util.Util;

/**
 * Quantity step of the add-med spotlight tutorial. Next and skip both log the step's event and
 * close the step.
 */
public abstract class MedSpotlightQuantityView extends RelativeLayout {
    @BindView(R.id.header) public TextView headerView;
    @BindView(R.id.input_field) public EditText inputField;
    @BindView(R.id.nextButton) public Button nextButton;
    @BindView(R.id.skipButton) public Button skipButton;

    public MedSpotlightQuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract Event nextEvent();

    protected abstract Event skipEvent();

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @OnClick(R.id.nextButton)
    public void onNext() {
        Event.log(nextEvent());
        close();
    }

    @OnClick(R.id.skipButton)
    public void onSkip() {
        Event.log(skipEvent());
        close();
    }

    /**
     * The keyboard opened for the input field is hidden with the step.
     */
    private void close() {
        Util.hideKeyboard(inputField);
        setVisibility(GONE);
    }
}
