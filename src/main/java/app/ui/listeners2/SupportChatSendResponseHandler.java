/*
 * RxJava consumer for the result of sending a support chat message from an issue detail fragment.
 * After dismissing the current dialog, it branches on the response status. Success logs a send
 * event, hides the keyboard, shows a toast and pops the fragment. Failure logs an error event and
 * shows a different toast.
 */
package app.ui.listeners2;

import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.fragments.SupportIssueDetailFragment;
import com.lorvarex.util.Util;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import retrofit2.Response;

public final class SupportChatSendResponseHandler implements Consumer {
    public final SupportIssueDetailFragment fragment;

    public SupportChatSendResponseHandler(SupportIssueDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        Response<Void> response = (Response<Void>) obj;
        int defaultIndex = SupportIssueDetailFragment.defaultIndex;
        Objects.requireNonNull(this.fragment);
        SupportIssueDetailFragment fragment = this.fragment;

        DialogManager.dismissAndShowNext();

        if (response.isSuccessful()) {
            Event.log(Event.ContactUsChatViewSend);

            // The keyboard is hidden while the fragment's view still exists, before popBackStack
            // removes the screen.
            Util.hideKeyboard(fragment.getView());
            Toast.makeText(MangoApp.instance, 2131822406, Toast.LENGTH_LONG).show();
            fragment.popBackStack();
        }
        else {
            Event.log(Event.ContactUsChatViewError);
            Toast.makeText(MangoApp.instance, 2131822398, Toast.LENGTH_LONG).show();
        }
    }
}
