/*
 * Connects RegisterCardView's header, button and content fields to views in the source by id, each
 * cast to its declared type; the content view's id is read from the R class imported here. A
 * missing or mistyped view fails during construction with the field name in the message.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

public class RegisterCardView_ViewBinding implements Unbinder {
    @UiThread
    public RegisterCardView_ViewBinding(RegisterCardView target) {
        this(target, target);
    }

    @UiThread
    public RegisterCardView_ViewBinding(RegisterCardView target, View source) {
        target.cardHeaderView = Utils.castView(Utils.findRequiredView(source, 2131296514, "field 'cardHeaderView'"), 2131296514, "field 'cardHeaderView'", CardHeaderView.class);
        target.buttonsView = Utils.castView(Utils.findRequiredView(source, 2131296513, "field 'buttonsView'"), 2131296513, "field 'buttonsView'", CardDoubleButtonView.class);
        target.contentView = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'contentView'"), R.id.content, "field 'contentView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
