/*
 * Wires WinCardView's header, button pair and content text fields to child views found by id and
 * clears them on unbind. Each lookup fails with an exception if the id is missing under the
 * source, then casts the view to the field's declared type.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class WinCardView_ViewBinding implements Unbinder {
  private WinCardView target;

  @UiThread
  public WinCardView_ViewBinding(WinCardView target) {
    // The card is its own view root, so it is both the target and the lookup source.
    this(target, target);
  }

  @UiThread
  public WinCardView_ViewBinding(WinCardView target, View source) {
    this.target = target;

    target.cardHeaderView = Utils.castView(Utils.findRequiredView(source, R.id.card_header_view, "field 'cardHeaderView'"), R.id.card_header_view, "field 'cardHeaderView'", CardHeaderView.class);
    target.buttonsView = Utils.castView(Utils.findRequiredView(source, R.id.buttons, "field 'buttonsView'"), R.id.buttons, "field 'buttonsView'", CardDoubleButtonView.class);
    target.contentView = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'contentView'"), R.id.content, "field 'contentView'", TextView.class);
  }

  @Override
  public void unbind() {
    WinCardView target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardHeaderView = null;
    target.buttonsView = null;
    target.contentView = null;
  }
}
