/*
 * Shows an inbox message that can pair two meds. The header text comes from the message severity
 * and sits on the message's strip color. The title, the body and, when both meds are present, an
 * icon for each are filled in. Stopping the fragment always logs the same close event, whatever
 * the message.
 */
package com.lorvarex.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvarex.R;
import com.lorvarex.domain.Message;
import com.lorvarex.globals.MangoLookup;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.IconView;

public class InboxRxFragment extends MainFragment {
    @BindView(R.id.body) public TextView bodyText;
    @BindView(R.id.med_icon) public IconView medIcon;
    @BindView(R.id.other_med_icon) public IconView otherMedIcon;
    public Message message;
    @BindView(R.id.title) public TextView titleText;
    @BindView(R.id.header) public TextView headerText;

    @Override
    public String getTitle() {
        return getString(2131822159);
    }

    @Override
    public void onViewCreated(View layoutView, Bundle savedInstState) {
        if (isActivityFlagSet()) {
            return;
        }
        headerText.setText(MangoLookup.getMessageHeaderString(message.getSeverity()));
        headerText.setBackgroundColor(message.getStripColor());
        // The title and both icons need both meds: if either med is missing, the message's own
        // title is used and no icon is bound.
        if (message.getMed() == null || message.getOtherMed() == null) {
            titleText.setText(message.getTitle());
        } else {
            medIcon.bindItem(message.getMed(), true);
            otherMedIcon.bindItem(message.getOtherMed(), true);
            titleText.setText(String.format(getString(2131822353), message.getMed().getName(),
                                                   message.getOtherMed().getName()));
        }
        bodyText.setText(message.getBody());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateToolbar();
    }

    @Override
    public void onStop() {
        super.onStop();
        Event.log(Event.DrugInteractionClosed);
    }

    @Override
    public int getLayoutResId() {
        return 2131492977;
    }
}
