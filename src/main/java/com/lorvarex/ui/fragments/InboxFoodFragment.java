/*
 * Shows one inbox message of the food or disclaimer type, with an optional med icon, a title and
 * the body. When stopped, it logs a close event that matches the message type. message must be set
 * before the view is created, and onStop reads it again.
 */
package com.lorvarex.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvarex.R;
import com.lorvarex.domain.Message;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.views.IconView;

public class InboxFoodFragment extends MainFragment {
    @BindView(R.id.body) public TextView bodyText;
    @BindView(R.id.med_icon) public IconView medIcon;
    public Message message;
    @BindView(R.id.title) public TextView titleText;
    @BindView(R.id.header) public TextView headerText;

    @Override
    public String getTitle() {
        return getString(2131822156);
    }

    @Override
    public void onViewCreated(View layoutView, Bundle savedInstState) {
        if (isActivityFlagSet()) {
            return;
        }
        // The med icon is bound only when the message names a med.
        if (message.getMed() != null) {
            medIcon.bindItem(message.getMed());
        }
        // Other message types set neither the title nor the header here; only the body below is
        // filled.
        switch (message.getMessageType()) {
            case Food:
                // For a food message with a med, the med's name is uppercased and formatted into a
                // resource string; without a med, the message's own title is used.
                String title = (message.getMed() == null) ? message.getTitle() : String.format(getString(2131822278), message.getMed().getName().toUpperCase());
                titleText.setText(title);
                break;
            case Disclaimer:
                titleText.setText(message.getTitle());
                headerText.setText(getString(2131822253).toUpperCase());
                break;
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
        switch (message.getMessageType()) {
            case Food:
                Event.log(Event.InboxFoodClosed);
                break;
            case Disclaimer:
                Event.log(Event.CustomMedViewClosed);
        }
    }

    @Override
    public int getLayoutResId() {
        return 2131492972;
    }
}
