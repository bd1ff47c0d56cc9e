/*
 * Wires UpdateMedCardView's two view fields to child views found by id and clears them again on
 * unbind. The constructor looks up each id under the source view, failing with an exception if it
 * is absent, and casts the view to the field's type.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class UpdateMedCardView_ViewBinding implements Unbinder {
  private UpdateMedCardView target;

  @UiThread
  public UpdateMedCardView_ViewBinding(UpdateMedCardView target) {
    // The card is its own view root, so it serves as both the target and the source for the
    // lookups.
    this(target, target);
  }

  @UiThread
  public UpdateMedCardView_ViewBinding(UpdateMedCardView target, View source) {
    this.target = target;

    target.cardHeaderView = Utils.castView(Utils.findRequiredView(source, R.id.card_header_view, "field 'cardHeaderView'"), R.id.card_header_view, "field 'cardHeaderView'", CardHeaderView.class);
    target.medListLayout = Utils.castView(Utils.findRequiredView(source, R.id.med_list_layout, "field 'medListLayout'"), R.id.med_list_layout, "field 'medListLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    UpdateMedCardView target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardHeaderView = null;
    target.medListLayout = null;
  }
}
