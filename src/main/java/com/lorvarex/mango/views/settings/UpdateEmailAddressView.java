/*
 * Settings row showing an email address, where a tap passes the row's id, value and label to the
 * navigation listener.
 */
package com.lorvarex.mango.views.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvarex.mango.listeners.DrawerNavigationListener;

public class UpdateEmailAddressView extends SettingsItemView {

  public UpdateEmailAddressView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public void bindEmailAddress(
      final String id, String address, final String label, final DrawerNavigationListener listener) {
    setValue(address);

    setOnTapListener(new OnTapListener() {
      @Override
      public void onTap() {
        // The value is fetched from the row when tapped, not taken from the address argument.
        listener.onTapEmailAddress(id, getValue(), label);
      }
    });
  }

}
