/*
 * Declares the abstract binding for a card header with a primary and a secondary button, a title
 * and a headline, plus a bindable CardHeaderAction. The constructor takes six views but keeps four
 * of them. primaryButton is stored as actionButton, and the icon frame and layout root are
 * accepted without being stored.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lorvarex.features.home.domain.CardHeaderAction;

public abstract class ViewCardTemplateHeaderActionBinding extends ViewDataBinding {

    @Bindable
    public CardHeaderAction mAction;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final TextView headline;

    public ViewCardTemplateHeaderActionBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout header1Icon, Button primaryButton, Button secondaryButton, ConstraintLayout root, TextView headerTitle, TextView headline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.headerTitle = headerTitle;
        this.headline = headline;
    }

}
