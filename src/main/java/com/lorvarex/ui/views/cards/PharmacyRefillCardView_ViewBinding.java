/*
 * Connects PharmacyRefillCardView's two view fields to views found in a source view by id, casting
 * each to the field's type. The one-argument constructor uses the card itself as the source; a
 * missing view or wrong type fails during construction with the field name in the message.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PharmacyRefillCardView_ViewBinding implements Unbinder {
    @UiThread
    public PharmacyRefillCardView_ViewBinding(PharmacyRefillCardView target) {
        this(target, target);
    }

    @UiThread
    public PharmacyRefillCardView_ViewBinding(PharmacyRefillCardView target, View source) {
        target.cardHeaderView = Utils.castView(Utils.findRequiredView(source, 2131296514, "field 'cardHeaderView'"), 2131296514, "field 'cardHeaderView'", CardHeaderView.class);
        target.medListLayout = Utils.castView(Utils.findRequiredView(source, 2131297121, "field 'medListLayout'"), 2131297121, "field 'medListLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }
}
