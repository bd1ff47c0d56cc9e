/*
 * Shared RxJava consumer that accepts a Retrofit response with no body and takes no action on it,
 * whatever its status.
 */
package app.ui.listeners2;

import com.lorvarex.ui.fragments.SupportIssueDetailFragment;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public final class SupportIssueEmptyResponseHandler implements Consumer {

    public static final SupportIssueEmptyResponseHandler instance = new SupportIssueEmptyResponseHandler();

    @Override
    public final void accept(Object obj) {
        Response<Void> response = (Response<Void>) obj;
        int defaultIndex = SupportIssueDetailFragment.defaultIndex;
    }
}
