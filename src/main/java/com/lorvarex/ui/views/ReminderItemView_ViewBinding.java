/*
 * Binds ReminderItemView's fields to the views in its layout, attaches the minus and plus tap
 * handlers and resolves the two color fields from resources. Each view is looked up by id under
 * source and checked against the field's type before it is assigned. The click listeners call the
 * handler methods through the final target reference, so taps reach the same view instance that
 * was bound.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class ReminderItemView_ViewBinding implements Unbinder {
  @UiThread
  public ReminderItemView_ViewBinding(ReminderItemView target) {
    this(target, target);
  }

  @UiThread
  public ReminderItemView_ViewBinding(final ReminderItemView target, View source) {
    // This context is used at the end to resolve the color resources.
    Context context = source.getContext();
    target.medIcon = Utils.castView(Utils.findRequiredView(source, R.id.rl_medIcon, "field 'medIcon'"), R.id.rl_medIcon, "field 'medIcon'", IconView.class);
    target.medNameDoseInfo = Utils.castView(Utils.findRequiredView(source, R.id.rl_med_name_dose_info, "field 'medNameDoseInfo'"), R.id.rl_med_name_dose_info, "field 'medNameDoseInfo'", ViewGroup.class);
    target.nameView = Utils.castView(Utils.findRequiredView(source, R.id.rl_nameView, "field 'nameView'"), R.id.rl_nameView, "field 'nameView'", TextView.class);
    target.infoView = Utils.castView(Utils.findRequiredView(source, R.id.rl_infoView, "field 'infoView'"), R.id.rl_infoView, "field 'infoView'", TextView.class);
    target.dosesRemainingView = Utils.castView(Utils.findRequiredView(source, R.id.rl_doses_remaining_view, "field 'dosesRemainingView'"), R.id.rl_doses_remaining_view, "field 'dosesRemainingView'", TextView.class);
    target.notesView = Utils.castView(Utils.findRequiredView(source, R.id.rl_notes, "field 'notesView'"), R.id.rl_notes, "field 'notesView'", TextView.class);
    target.checkBox = Utils.castView(Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox'"), R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.incrementDecrementView = Utils.castView(Utils.findRequiredView(source, R.id.rl_increment_decrement_view, "field 'incrementDecrementView'"), R.id.rl_increment_decrement_view, "field 'incrementDecrementView'", ViewGroup.class);
    // One found view serves as both the field and the click target, so the description names both
    // uses in any lookup error.
    View view = Utils.findRequiredView(source, R.id.rl_TANIncrementBtn, "field 'incrementView' and method 'onTANIncrementTapped'");
    target.incrementView = Utils.castView(view, R.id.rl_TANIncrementBtn, "field 'incrementView'", ImageView.class);
    // ButterKnife's debouncing listener drops further clicks until the main thread runs the
    // re-enable step it posts after a click, so a fast double tap changes the count once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTANIncrementTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_TANDecrementBtn, "field 'decrementView' and method 'onTANDecrementTapped'");
    target.decrementView = Utils.castView(view, R.id.rl_TANDecrementBtn, "field 'decrementView'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTANDecrementTapped();
      }
    });
    // These fields hold resolved color ints, unlike the resource ids that getTintedDrawable takes.
    target.darkRed = ContextCompat.getColor(context, R.color.mango_dark_red);
    target.grey = ContextCompat.getColor(context, R.color.mango_grey_dark);
  }

  @Override
  public void unbind() {
  }
}
