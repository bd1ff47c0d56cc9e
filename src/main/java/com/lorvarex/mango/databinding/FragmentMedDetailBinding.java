/*
 * Abstract binding for the med detail layout. It receives a container, a divider view, dates and
 * reminders texts, a tab strip, an add-to-cabinet button and a view pager. It keeps
 * containerLayout in a public field after calling ViewDataBinding.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.lorvarex.ui.MangoViewPager;

public abstract class FragmentMedDetailBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout containerLayout;

  public FragmentMedDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, View medDetailsDivider, TextView medDatesInfo,
      TextView medRemindersInfo, TabLayout tabLayout, Button addToCabinetBtn,
      MangoViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
  }
}
