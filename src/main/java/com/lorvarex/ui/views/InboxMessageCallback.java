/*
 * Reacts to the outcome of a Picasso image load for one inbox message view. On success it shows
 * the title image layout in place of the text title, and adds the image-side sponsored label for
 * sponsored messages. On failure it logs the error and, for sponsored messages, shows the
 * text-side sponsored label while the title stays as it was.
 */
package com.lorvarex.ui.views;

import android.view.View;

import com.lorvarex.domain.Message;
import com.lorvarex.globals.enums.MessageType;
import com.squareup.picasso.Callback;

public class InboxMessageCallback implements Callback {
    public final InboxMessageView inboxView;
    public final Message message;

    public InboxMessageCallback(InboxMessageView inboxView, Message message) {
        this.inboxView = inboxView;
        this.message = message;
    }

    @Override
    public void onSuccess() {
        if (message.getMessageType() == MessageType.Sponsored) {
            inboxView.imageSponsoredText.setVisibility(View.VISIBLE);
        }
        // The image layout and the text title are switched together, so after a successful load
        // the title shows in only one form.
        inboxView.titleImageLayout.setVisibility(View.VISIBLE);
        inboxView.titleView.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();

        if (message.getMessageType() == MessageType.Sponsored) {
            inboxView.sponsoredText.setVisibility(View.VISIBLE);
        }
    }
}
