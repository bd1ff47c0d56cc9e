/*
 * Binds the header, the two-button footer and the content text of a CareGiverCardView from its own
 * children. Each view is cast to its field's type, and a missing id or a wrong type throws
 * IllegalStateException during binding.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

public class CareGiverCardView_ViewBinding implements Unbinder {

    @UiThread
    public CareGiverCardView_ViewBinding(CareGiverCardView target) {
        this(target, target);
    }

    @UiThread
    public CareGiverCardView_ViewBinding(CareGiverCardView target, View source) {
        target.cardHeaderView = Utils.castView(Utils.findRequiredView(source, 2131296514, "field 'cardHeaderView'"), 2131296514, "field 'cardHeaderView'", CardHeaderView.class);
        target.buttonsView = Utils.castView(Utils.findRequiredView(source, 2131296513, "field 'buttonsView'"), 2131296513, "field 'buttonsView'", CardDoubleButtonView.class);
        target.contentView = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'contentView'"), R.id.content, "field 'contentView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
