/*
 * Binds RecordHydrateView's wheel picker and servings label under a source view. ButterKnife's
 * Utils throws if either id is missing or has the wrong type. With a lone target, the view is its
 * own source, and unbind releases nothing.
 */
package com.lorvarex.ui.views.habits;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.facebook.stetho.R;

public class RecordHydrateView_ViewBinding implements Unbinder {
    @UiThread
    public RecordHydrateView_ViewBinding(RecordHydrateView target) {
        this(target, target);
    }

    @UiThread
    public RecordHydrateView_ViewBinding(RecordHydrateView target, View source) {
        target.servingsInput = Utils.castView(Utils.findRequiredView(source, R.id.servings_input, "field 'servingsInput'"),
                        R.id.servings_input, "field 'servingsInput'", WheelPicker.class);
        target.servingsLabel = Utils.castView(Utils.findRequiredView(source, R.id.servings, "field 'servingsLabel'"),
                        R.id.servings, "field 'servingsLabel'", TextView.class);
    }

    @Override public void unbind() { }
}
