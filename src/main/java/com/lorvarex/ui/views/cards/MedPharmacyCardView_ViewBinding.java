/*
 * Binds the header and the PharmacyItemView of a MedPharmacyCardView by id under source, failing
 * with the quoted field name if either view is missing or has another type.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.ui.views.PharmacyItemView;

public class MedPharmacyCardView_ViewBinding implements Unbinder {
  @UiThread
  public MedPharmacyCardView_ViewBinding(MedPharmacyCardView target) {
    // The single-argument form searches the card itself.
    this(target, target);
  }

  @UiThread
  public MedPharmacyCardView_ViewBinding(MedPharmacyCardView target, View source) {
    target.cardHeaderView = Utils.castView(Utils.findRequiredView(source, 2131296514, "field 'cardHeaderView'"), 2131296514, "field 'cardHeaderView'", CardHeaderView.class);
    target.pharmacyItemView = Utils.castView(Utils.findRequiredView(source, 2131297303, "field 'pharmacyItemView'"), 2131297303, "field 'pharmacyItemView'", PharmacyItemView.class);
  }

  /**
   * Does nothing on unbind.
   */
  public void unbind() {}
}
