/*
 * RxJava consumer for the reply to a new support issue submission, tied to the fragment that
 * submitted it. It first dismisses the current dialog. It then branches on whether the Retrofit
 * response is successful: it logs a submit or an error event, shows a long toast from a string
 * resource and, only on success, pops the fragment off the back stack.
 */
package app.ui.listeners2;

import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.fragments.CreateSupportIssueFragment;

import io.reactivex.functions.Consumer;

import java.util.Objects;

import retrofit2.Response;

public final class CreateSupportIssueResponseHandler implements Consumer {

    public final CreateSupportIssueFragment fragment;

    public CreateSupportIssueResponseHandler(CreateSupportIssueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        Response<Void> response = (Response<Void>) obj;
        Objects.requireNonNull(this.fragment);
        DialogManager.dismissAndShowNext();

        if (response.isSuccessful()) {
            Event.log(Event.ContactUsNewissueSubmit);

            Toast.makeText(MangoApp.instance, 2131822406, Toast.LENGTH_LONG).show();
            this.fragment.popBackStack();
        }
        else {
            Event.log(Event.ContactUsNewissueError);

            Toast.makeText(MangoApp.instance, 2131822398, Toast.LENGTH_LONG).show();
        }
    }
}
