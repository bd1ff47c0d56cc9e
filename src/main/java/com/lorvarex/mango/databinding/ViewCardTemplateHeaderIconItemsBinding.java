/*
 * Declares the abstract binding for a header with a title and a RecyclerView list, plus a bindable
 * CardHeaderItems. The constructor stores its view arguments under different field names: root
 * becomes rootLayout, header2List becomes itemsList and header2Title becomes titleText. A subclass
 * therefore supplies the views in that order: layout root, list, then title.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.features.home.domain.CardHeaderItems;

public abstract class ViewCardTemplateHeaderIconItemsBinding extends ViewDataBinding {

    @Bindable
    public CardHeaderItems mItems;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final TextView titleText;

    public ViewCardTemplateHeaderIconItemsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, RecyclerView header2List, TextView header2Title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = root;
        this.itemsList = header2List;
        this.titleText = header2Title;
    }

}
