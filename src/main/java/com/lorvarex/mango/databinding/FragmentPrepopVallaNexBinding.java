/*
 * Abstract binding for the PrepopVallaNex layout. It holds the title, clear button, medication
 * list, subtitle and help text views in final fields, plus two bindable variables, a
 * PrePopVallaNexViewModel and a PrePopVallaNexFragment, which stay null until assigned.
 */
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
  public final TextView title;

  @NonNull
  public final TextView medClearButton;

  @NonNull
  public final RecyclerView medicationList;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView helpText;

  @Bindable
  public PrePopVallaNexViewModel mViewModel;

  @Bindable
  public PrePopVallaNexFragment mFragment;

  /**
   * Field names differ from the parameters: medicationList takes medList, medClearButton takes
   * preselectCount, subtitleText takes subtext, and helpText takes infoTitle.
   */
  public FragmentPrepopVallaNexBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView title, RecyclerView medList, TextView preselectCount,
      TextView subtext, TextView infoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    // Each final field is set exactly once here, so the order of these assignments does not
    // matter.
    this.medClearButton = preselectCount;
    this.medicationList = medList;
    this.subtitleText = subtext;
    this.helpText = infoTitle;
  }
}
