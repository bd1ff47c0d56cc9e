/*
 * Shows the messages of one SupportIssue in a vertical list, reports unread messages whose
 * isMango() is true as read, and posts the user's replies. onViewCreated injects apiClient,
 * switches the window to resize mode, fills a new adapter from issue and fires the read requests;
 * onDestroyView puts the window back in pan mode. The send button, wired by the view binding,
 * calls onSentButtonClicked, which trims and validates the text before sending it on an io thread.
 */
package com.lorvarex.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.listeners2.SupportChatSendResponseHandler;
import app.ui.listeners2.SupportIssueEmptyResponseHandler;
import app.ui.listeners2.SupportReplyErrorHandler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.requests.SupportMessageReadRequest;
import com.lorvarex.networking.requests.SupportReplyRequest;
import com.lorvarex.networking.responses.SupportIssue;
import com.lorvarex.networking.responses.SupportIssueMessage;
import com.lorvarex.ui.adapters.SupportIssueDetailAdapter;
import com.lorvarex.util.ValidationUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Shows one support issue's messages and sends replies. issue must be set before onViewCreated
 * runs, as SupportListFragment.onIssueSelected does.
 */
public class SupportIssueDetailFragment extends MainFragment {
    @BindView(R.id.message_list)
    public RecyclerView messageList;
    @BindView(R.id.message)
    public TextView newMessage;
    public SupportIssueDetailAdapter adapter;
    public SupportIssue issue;

    @Inject
    public MangoApiClient apiClient;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_support_issue_detail;
    }

    @Override
    public String getTitle() {
        return getString(R.string.info_section_contact_us_title);
    }

    /**
     * Sets pan mode again before super, undoing the resize mode set in onViewCreated. The mode
     * belongs to the window, so it would otherwise outlast this screen.
     */
    @Override
    public void onDestroyView() {
        getActivity()
                .getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        closeDrawer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Event.log(Event.ContactUsChatView);
        // apiClient is injected before the flag check, so it is set even when onViewCreated returns
        // early.
        MangoApp.instance.component.inject(this);
        // With the flag set the list gets no layout manager or adapter and no read requests go
        // out, yet onDestroyView still sets pan mode.
        if (isActivityFlagSet()) {
            return;
        }
        // In resize mode the window shrinks above the soft keyboard instead of panning the whole
        // screen.
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        messageList.setLayoutManager(layoutManager);

        // A new adapter is built each time the view is created and given the issue's current
        // messages.
        adapter = new SupportIssueDetailAdapter();
        adapter.messages = issue.getMessages();
        adapter.notifyDataSetChanged();
        messageList.setAdapter(adapter);

        // One request goes out per matching message, so an issue with three unread isMango()
        // messages sends three. They are not bound to the lifecycle and have no observeOn, so they
        // are not cancelled when the screen closes and their handlers run off the main thread;
        // errors are recorded with Crashlytics.
        for (SupportIssueMessage message : issue.getMessages()) {
            if (message.isMango() && !message.isRead()) {
                SupportMessageReadRequest request =
                        new SupportMessageReadRequest(message.getId(), issue.getId());
                apiClient.service.markSupportMessageRead(apiClient.getAuthorizationHeader(), request)
                        .subscribeOn(Schedulers.io())
                        .subscribe(SupportIssueEmptyResponseHandler.instance,
                                FirebaseCrashlytics.getInstance()::recordException);
            }
        }
    }

    public static final int defaultIndex = 0;

    @OnClick
    public void onSentButtonClicked() {
        // The trimmed text is both validated and sent.
        String message = newMessage.getText().toString().trim();
        // On failure nothing is sent and the typed text stays in the field.
        if (!ValidationUtil.validateMessage(getContext(), message)) {
            return;
        }

        SupportReplyRequest request = new SupportReplyRequest(issue.getId(), message);
        // On success SupportChatSendResponseHandler runs on the main thread. Failures go to
        // SupportReplyErrorHandler.
        apiClient.service.sendSupportMessageReply(apiClient.getAuthorizationHeader(), request)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SupportChatSendResponseHandler(this), SupportReplyErrorHandler.instance);
    }
}
