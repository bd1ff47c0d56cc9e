/*
 * Binds four views onto a MedInstructionsCardView target: the card header and three text views for
 * dates, alerts and notes. Each is found by id under source and cast to its type, and the lookup
 * fails with the quoted field name if the view is absent or mistyped.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MedInstructionsCardView_ViewBinding implements Unbinder {
  @UiThread
  public MedInstructionsCardView_ViewBinding(MedInstructionsCardView target) {
    // The card is its own lookup root.
    this(target, target);
  }

  @UiThread
  public MedInstructionsCardView_ViewBinding(MedInstructionsCardView target, View source) {
    target.cardHeaderView = Utils.castView(Utils.findRequiredView(source, 2131296514, "field 'cardHeaderView'"), 2131296514, "field 'cardHeaderView'", CardHeaderView.class);
    target.datesText = Utils.castView(Utils.findRequiredView(source, 2131296646, "field 'datesText'"), 2131296646, "field 'datesText'", TextView.class);
    target.alerts = Utils.castView(Utils.findRequiredView(source, 2131296395, "field 'alerts'"), 2131296395, "field 'alerts'", TextView.class);
    target.notes = Utils.castView(Utils.findRequiredView(source, 2131297243, "field 'notes'"), 2131297243, "field 'notes'", TextView.class);
  }

  /**
   * No cleanup; the fields keep their views.
   */
  public void unbind() {}
}
