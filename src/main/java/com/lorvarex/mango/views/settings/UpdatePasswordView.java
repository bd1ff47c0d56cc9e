/*
 * Settings row that masks a password as repeated big_dot strings, and bindPassword also routes
 * taps to the listener.
 */
package com.lorvarex.mango.views.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvarex.mango.R;
import com.lorvarex.mango.listeners.DrawerNavigationListener;

public class UpdatePasswordView extends SettingsItemView {

  public UpdatePasswordView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public void setLength(int length) {
    String bullets = "";
    // One dot per unit: length 3 gives three dots, and zero or negative gives an empty string.
    for (int i = 0; i < length; i++) {
      bullets += getContext().getString(R.string.big_dot);
    }

    setValue(bullets);
  }


  public void bindPassword(final DrawerNavigationListener listener) {
    String bullets = "";
    // Always eight dots, whatever the real length.
    for (int i = 0; i < 8; i++) {
      bullets += getContext().getString(R.string.big_dot);
    }

    setValue(bullets);
    setOnTapListener(new OnTapListener() {
      @Override
      public void onTap() {
        listener.onTapPassword();
      }
    });
  }

}
