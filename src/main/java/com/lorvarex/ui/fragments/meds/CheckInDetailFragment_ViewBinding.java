/*
 * Wires CheckInDetailFragment to its layout: each view field is looked up by id in the source view
 * and cast to its type, and the check-in-now button's clicks are routed to checkInNowButtonTapped.
 * unbind clears those fields and removes the click listener.
 */
package com.lorvarex.ui.fragments.meds;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorvarex.R;
import com.lorvarex.ui.views.IconView;

public class CheckInDetailFragment_ViewBinding implements Unbinder {
  private CheckInDetailFragment target;

  /**
   * Kept so unbind can remove the listener after the target's fields are cleared.
   */
  private View checkInNowButtonView;
  @UiThread
  public CheckInDetailFragment_ViewBinding(final CheckInDetailFragment target, View source) {
    this.target = target;
    // The quoted text names the field in the exception that findRequiredView raises when the id is
    // missing from the source view.
    target.iconView = Utils.castView(Utils.findRequiredView(source, R.id.iconView, "field 'iconView'"), R.id.iconView, "field 'iconView'", IconView.class);
    target.recipientNameView = Utils.castView(Utils.findRequiredView(source, R.id.recipientNameView, "field 'recipientNameView'"), R.id.recipientNameView, "field 'recipientNameView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.checkInNowButton, "field 'checkInNowButton' and method 'checkInNowButtonTapped'");
    target.checkInNowButton = Utils.castView(view, R.id.checkInNowButton, "field 'checkInNowButton'", Button.class);
    checkInNowButtonView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap calls checkInNowButtonTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkInNowButtonTapped();
      }
    });
    target.pager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'", ViewPager.class);
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CheckInDetailFragment target = this.target;
    // A repeated unbind returns here, since target was cleared by the first call.
    if (target == null) return;
    this.target = null;

    target.iconView = null;
    target.recipientNameView = null;
    target.checkInNowButton = null;
    target.pager = null;
    target.tabLayout = null;

    // Removing the listener stops later clicks from reaching a fragment whose view fields are now
    // null.
    checkInNowButtonView.setOnClickListener(null);
    checkInNowButtonView = null;
  }
}
