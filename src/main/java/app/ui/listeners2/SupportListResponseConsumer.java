/*
 * Shows the result of the support issue list request on its fragment, after dismissing the current
 * dialog. A successful response with issues shows the list and gives them to the adapter; a null
 * or empty one shows the zero-case view. Both of these hide the no-network view and log an event.
 * A failed response shows a toast with the error body text, or a fixed string when none is
 * readable, then shows the zero-case view with another fixed text.
 */
package app.ui.listeners2;

import android.view.View;
import android.widget.Toast;

import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.ui.adapters.SupportListAdapter;
import com.lorvarex.ui.fragments.SupportListFragment;
import com.lorvarex.util.StringUtil;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public final class SupportListResponseConsumer implements Consumer {
    public final SupportListFragment fragment;

    public SupportListResponseConsumer(SupportListFragment supportListFragment) {
        this.fragment = supportListFragment;
    }

    @Override
    public final void accept(Object obj) {
        Response response = (Response) obj;
        DialogManager.dismissAndShowNext();
        if (response.isSuccessful()) {
            List issues = (List) response.body();
            // A null body counts as empty, so a successful response with no body lands in the zero
            // case.
            if (issues == null || issues.isEmpty()) {
                this.fragment.supportList.setVisibility(View.GONE);
                this.fragment.zeroCaseView.setVisibility(View.VISIBLE);
                this.fragment.noNetworkView.setVisibility(View.GONE);
                Event.log(Event.ContactUsZerocase);
            } else {
                this.fragment.supportList.setVisibility(View.VISIBLE);
                this.fragment.zeroCaseView.setVisibility(View.GONE);
                this.fragment.noNetworkView.setVisibility(View.GONE);
                SupportListAdapter adapter = this.fragment.adapter;
                // The adapter's list is replaced, not merged, so issues from an earlier load are
                // dropped.
                adapter.issues = issues;
                // notify the adapter's observers that the data set changed
                adapter.notifyDataSetChanged();
                Event.log(Event.ContactUsListView);
            }
        } else {
            String message = null;
            if (response.errorBody() != null) {
                try {
                    message = response.errorBody().string();
                } catch (IOException e) {
                    // unreadable error body: the default message is shown below
                }
            }
            response.code();
            // This covers a missing error body, an IOException while reading it, and an empty body
            // text.
            if (message == null || message.isEmpty()) {
                message = this.fragment.getString(2131822398);
            }
            Toast.makeText(this.fragment.getActivity(), message, Toast.LENGTH_LONG).show();
            this.fragment.zeroCaseView.setVisibility(View.VISIBLE);
            this.fragment.zeroCaseView.setText(StringUtil.getString(2131822399));
        }
    }
}
