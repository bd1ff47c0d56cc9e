/*
 * Assigns MedDetailInfoFragment's instructions and pharmacy cards from views found by id, and
 * keeps the target so that unbind can clear both fields.
 */
package com.lorvarex.ui.fragments.meds;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;
import com.lorvarex.ui.views.cards.MedInstructionsCardView;
import com.lorvarex.ui.views.cards.MedPharmacyCardView;

public class MedDetailInfoFragment_ViewBinding implements Unbinder {
  private MedDetailInfoFragment target;

  @UiThread
  public MedDetailInfoFragment_ViewBinding(MedDetailInfoFragment target, View source) {
    this.target = target;

    // findRequiredView raises an exception naming the field when the id is absent from the source
    // view.
    target.medInstructionsCardView = Utils.castView(Utils.findRequiredView(source, R.id.medInstructionsCardView, "field 'medInstructionsCardView'"), R.id.medInstructionsCardView, "field 'medInstructionsCardView'", MedInstructionsCardView.class);
    target.medPharmacyCardView = Utils.castView(Utils.findRequiredView(source, R.id.medPharmacyCardView, "field 'medPharmacyCardView'"), R.id.medPharmacyCardView, "field 'medPharmacyCardView'", MedPharmacyCardView.class);
  }

  @Override
  public void unbind() {
    MedDetailInfoFragment target = this.target;
    // A second unbind returns here, since the first call cleared target.
    if (target == null) return;
    this.target = null;

    target.medInstructionsCardView = null;
    target.medPharmacyCardView = null;
  }
}
