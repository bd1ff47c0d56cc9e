/*
 * Fills PharmacyItemView's header, icon, name and contact fields by id from a source view, the
 * target itself by default. Each id is required and cast to its field type. A missing view or a
 * wrong class throws, and the message names the field.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class PharmacyItemView_ViewBinding implements Unbinder {
  @UiThread
  public PharmacyItemView_ViewBinding(PharmacyItemView target) {
    // With the target as source, the lookup covers the item view and its descendants.
    this(target, target);
  }

  @UiThread
  public PharmacyItemView_ViewBinding(PharmacyItemView target, View source) {
    // A throw on any later field leaves the fields set before it already assigned.
    target.pharmacyInfoHeader = Utils.castView(Utils.findRequiredView(source, R.id.pharmacy_info_header, "field 'pharmacyInfoHeader'"), R.id.pharmacy_info_header, "field 'pharmacyInfoHeader'", TextView.class);
    // Must be an IconView, since bindPharmacy calls bindItem on it.
    target.pharmacyIconLayout = Utils.castView(Utils.findRequiredView(source, R.id.pharmacy_icon_layout, "field 'pharmacyIconLayout'"), R.id.pharmacy_icon_layout, "field 'pharmacyIconLayout'", IconView.class);
    // bindPharmacy writes text into the name and contact fields, while the header is bound here
    // but not set by bindPharmacy.
    target.pharmacyName = Utils.castView(Utils.findRequiredView(source, R.id.pharmacy_name, "field 'pharmacyName'"), R.id.pharmacy_name, "field 'pharmacyName'", TextView.class);
    target.pharmacyContactInfo = Utils.castView(Utils.findRequiredView(source, R.id.pharmacy_contact_info, "field 'pharmacyContactInfo'"), R.id.pharmacy_contact_info, "field 'pharmacyContactInfo'", TextView.class);
  }

  @Override
  public void unbind() {}
}
