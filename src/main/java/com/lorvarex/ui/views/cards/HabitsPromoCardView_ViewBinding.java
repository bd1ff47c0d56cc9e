/*
 * Binds the two HabitsPromoCardView fields, the double-button view and the image, by id under
 * source. A missing or wrongly typed view fails with the quoted field name. No click handlers are
 * bound here, because the card registers itself as the buttons' listener in onFinishInflate.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

public class HabitsPromoCardView_ViewBinding implements Unbinder {
  @UiThread
  public HabitsPromoCardView_ViewBinding(HabitsPromoCardView target) {
    this(target, target);
  }

  @UiThread
  public HabitsPromoCardView_ViewBinding(HabitsPromoCardView target, View source) {
    target.buttonsView = Utils.castView(Utils.findRequiredView(source, 2131296513, "field 'buttonsView'"), 2131296513, "field 'buttonsView'", CardDoubleButtonView.class);
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'", ImageView.class);
  }

  public void unbind() {}
}
