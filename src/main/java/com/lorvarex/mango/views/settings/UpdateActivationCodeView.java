/*
 * Settings row showing an activation code: a non-empty code disables the row, while an empty one
 * lets a tap report the code to the listener.
 */
package com.lorvarex.mango.views.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvarex.mango.listeners.DrawerNavigationListener;

public class UpdateActivationCodeView extends SettingsItemView {

  public UpdateActivationCodeView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public void bindActivationCode( final String activationCode,
      final DrawerNavigationListener listener) {
    setValue(activationCode);

    // activationCode must be non-null here.
    if (activationCode.length() > 0) {
      setEnabled(false);
    } else {
      setOnTapListener(new OnTapListener() {
        @Override
        public void onTap() {
          listener.onTapActivationCode(activationCode);
        }
      });
    }
  }

}
