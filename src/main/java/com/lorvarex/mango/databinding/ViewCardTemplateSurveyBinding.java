/*
 * Gives typed access to a survey card's background layout, label and image. The constructor hands
 * the binding state to ViewDataBinding and stores the three views; there is no bound variable.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ViewCardTemplateSurveyBinding extends ViewDataBinding {

    public final LinearLayout layoutBackground;

    public final TextView surveyLabel;

    public final ImageView imageView2;

    public ViewCardTemplateSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutBackground, TextView surveyLabel, ImageView imageView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBackground = layoutBackground;
        this.surveyLabel = surveyLabel;
        this.imageView2 = imageView2;
    }

}
