/*
 * Base binding for the program info fragment layout; it exposes the complete button and two
 * description text views, and holds a bindable vm that refers to the AthenexProgramInfoFragment.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.athenex.ui.AthenexProgramInfoFragment;

public abstract class AthenexProgramInfoFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button btAfeCompleteButton;

    @NonNull
    public final TextView tvAfePermissionDesc;

    @NonNull
    public final TextView tvAfeSettingsDesc;

    @Bindable
    public AthenexProgramInfoFragment vm;

    /**
     * Arguments map to fields under other names: continueButton becomes btAfeCompleteButton, title
     * becomes tvAfePermissionDesc and subtitle becomes tvAfeSettingsDesc, so callers must pass
     * views in this parameter order.
     */
    public AthenexProgramInfoFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button continueButton, Guideline edgeGuidelineEnd,
            Guideline edgeGuidelineStart, Guideline topGuideline, TextView title,
            TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btAfeCompleteButton = continueButton;
        this.tvAfePermissionDesc = title;
        this.tvAfeSettingsDesc = subtitle;
    }

}
