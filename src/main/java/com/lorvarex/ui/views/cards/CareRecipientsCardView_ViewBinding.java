/*
 * Binds the header, the zero-case stub and the list layout of a CareRecipientsCardView from its
 * own children. The stub is bound as a ViewStub so the card can inflate it later. A missing id or
 * wrong type throws IllegalStateException during binding.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CareRecipientsCardView_ViewBinding implements Unbinder {

    @UiThread
    public CareRecipientsCardView_ViewBinding(CareRecipientsCardView target) {
        this(target, target);
    }

    @UiThread
    public CareRecipientsCardView_ViewBinding(CareRecipientsCardView target, View source) {
        target.cardHeaderView = Utils.castView(Utils.findRequiredView(source, 2131296514, "field 'cardHeaderView'"), 2131296514, "field 'cardHeaderView'", CardHeaderView.class);
        target.zeroCaseStub = Utils.castView(Utils.findRequiredView(source, 2131297832, "field 'zeroCaseStub'"), 2131297832, "field 'zeroCaseStub'", ViewStub.class);
        target.recipientListLayout = Utils.castView(Utils.findRequiredView(source, 2131297385, "field 'recipientListLayout'"), 2131297385, "field 'recipientListLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
