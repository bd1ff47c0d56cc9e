/*
 * Declares the abstract binding for a header with a title and a subtitle, plus a bindable
 * CardHeaderItem read by the subclass. The constructor also receives the layout root but stores
 * only the two text views.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.home.domain.CardHeaderItem;

public abstract class ViewCardTemplateHeaderDescriptionBinding extends ViewDataBinding {

    /**
     * The subclass reads this in executeBindings; assigning it directly sets no dirty bit.
     */
    @Bindable
    public CardHeaderItem mItem;
    @NonNull
    public final TextView header1Subtitle;
    @NonNull
    public final TextView header1Title;

    public ViewCardTemplateHeaderDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, TextView header1Subtitle, TextView header1Title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header1Subtitle = header1Subtitle;
        this.header1Title = header1Title;
    }

}
