/*
 * Connects PharmacyUpdateCardView's six view fields to views in the source by id, each cast to the
 * field's declared type, with the card itself as the source in the one-argument constructor.
 * findRequiredView fails when an id is absent and castView fails when the view has another type,
 * each naming the field in its message, so a layout change that drops or retypes one of these
 * views surfaces when the binding is built rather than later as a null field.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.ui.views.PharmacyUpdateItemView;

public class PharmacyUpdateCardView_ViewBinding implements Unbinder {
    @UiThread
    public PharmacyUpdateCardView_ViewBinding(PharmacyUpdateCardView target) {
        this(target, target);
    }

    @UiThread
    public PharmacyUpdateCardView_ViewBinding(PharmacyUpdateCardView target, View source) {
        target.cardHeaderView = Utils.castView(Utils.findRequiredView(source, 2131296514, "field 'cardHeaderView'"), 2131296514, "field 'cardHeaderView'", CardHeaderView.class);
        target.buttonsView = Utils.castView(Utils.findRequiredView(source, 2131296513, "field 'buttonsView'"), 2131296513, "field 'buttonsView'", CardDoubleButtonView.class);
        target.description = Utils.castView(Utils.findRequiredView(source, 2131296668, "field 'description'"), 2131296668, "field 'description'", TextView.class);
        target.medNameList = Utils.castView(Utils.findRequiredView(source, 2131297124, "field 'medNameList'"), 2131297124, "field 'medNameList'", TextView.class);
        target.defaultPharmacyView = Utils.castView(Utils.findRequiredView(source, 2131296657, "field 'defaultPharmacyView'"), 2131296657, "field 'defaultPharmacyView'", PharmacyUpdateItemView.class);
        target.candidatePharmacyView = Utils.castView(Utils.findRequiredView(source, 2131296510, "field 'candidatePharmacyView'"), 2131296510, "field 'candidatePharmacyView'", PharmacyUpdateItemView.class);
    }

    @Override
    public void unbind() {
    }
}
