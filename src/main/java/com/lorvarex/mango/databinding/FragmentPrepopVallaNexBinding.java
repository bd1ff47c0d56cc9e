package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.features.vallanex.ui.fragments.PrePopVallaNexFragment;
import com.lorvarex.features.vallanex.viewmodels.PrePopVallaNexViewModel;

public abstract class FragmentPrepopVallaNexBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView medicationList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView helpText;

  @Bindable
  public PrePopVallaNexViewModel mViewModel;

  /**
   * Null until it is set, so code reading it must allow for null.
   */
  @Bindable
  public PrePopVallaNexFragment mFragment;

  /**
   * Field names differ from the parameters: titleText takes title, medicationList takes medList,
   * subtitleText takes subtext, and helpText takes infoTitle. preselectCount is not kept.
   */
  public FragmentPrepopVallaNexBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, RecyclerView medList, TextView preselectCount,
      TextView subtext, TextView infoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = title;
    this.medicationList = medList;
    this.subtitleText = subtext;
    this.helpText = infoTitle;
  }
}
