/*
 * Declares the binding for a health screen with a card list, an empty-state text and a bindable
 * MyHealthViewModel. The constructor maps noVideoCards to emptyText and videoCardsList to
 * cardsList, and FragmentHealthBindingImpl supplies those views.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.features.home.viewmodels.MyHealthViewModel;

public abstract class FragmentHealthBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cardsList;

  @NonNull
  public final TextView emptyText;

  @Bindable
  public MyHealthViewModel viewModel;

  public FragmentHealthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView noVideoCards, RecyclerView videoCardsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyText = noVideoCards;
    this.cardsList = videoCardsList;
  }
}
