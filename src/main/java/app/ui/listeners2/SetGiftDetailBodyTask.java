/*
 * Copies the HTML of a gift detail response into an inbox product fragment's message body;
 * GiftDetailResponseHandler runs it inside a MangoORM transaction.
 */
package app.ui.listeners2;

import com.lorvarex.networking.responses.GiftDetailResponse;
import com.lorvarex.ui.fragments.InboxProductFragment;

public final class SetGiftDetailBodyTask implements Runnable {

    public final InboxProductFragment fragment;
    public final GiftDetailResponse response;

    public SetGiftDetailBodyTask(InboxProductFragment fragment, GiftDetailResponse response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public final void run() {
        // A null response sets the body to null instead of throwing.
        fragment.message.setBody(response == null ? null : response.getHTML());
    }
}
