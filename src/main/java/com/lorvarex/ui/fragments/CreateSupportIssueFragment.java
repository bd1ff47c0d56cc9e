/*
 * Contact-us form: three text inputs are bound by the view binding and the done button calls
 * onSendClicked, which checks connectivity, validates the fields, and sends a support message on
 * an io thread. Results come back on the main thread to the response and error handler objects.
 * apiClient is injected in onViewCreated, so that must run before the send button can be used.
 * Validation stops at the first failing rule, so the user sees at most one toast per press.
 */
package com.lorvarex.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.listeners2.CreateSupportIssueResponseHandler;
import app.ui.listeners2.SupportIssueErrorHandler;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.requests.SupportMessageRequest;
import com.lorvarex.util.StringUtil;
import com.lorvarex.util.Util;
import com.lorvarex.util.ValidationUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class CreateSupportIssueFragment extends BaseFragment {

    /**
     * Null until the component injects this fragment in onViewCreated; only onSendClicked uses it.
     */
    @Inject public MangoApiClient apiClient;

    @BindView(R.id.name_input) public EditText nameInput;
    @BindView(R.id.subject_input) public EditText subjectInput;
    @BindView(R.id.body_input) public EditText bodyInput;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_create_support_issue;
    }

    @Override
    public String getTitle() { return StringUtil.getString(R.string.support_contact_us); }

    @Override
    public void onResume() {
        super.onResume();

        closeDrawer();
        Util.showKeyboard(nameInput, Boolean.FALSE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Event.log(Event.ContactUsNewissueView);
        // Injection runs after the view-created event is logged and before any click can reach
        // onSendClicked.
        MangoApp.instance.component.inject(this);
    }

    @OnClick public void onSendClicked() {
        // Offline check comes first, so nothing is validated or sent without a connection.
        if (!Util.isNetworkConnected()) {
            Toast.makeText(MangoApp.instance, R.string.err_offline, Toast.LENGTH_LONG).show();
            return;
        }

        // All three values are trimmed, so the length limits count only the text between leading
        // and trailing whitespace.
        String name = nameInput.getText().toString().trim();
        String subject = subjectInput.getText().toString().trim();
        String body = bodyInput.getText().toString().trim();

        // Rules are checked in order (name characters, name length, subject empty, subject
        // characters, subject length, body), and only the first failure is reported. An empty name
        // is not rejected by these checks.
        boolean valid = true;
        Context context = getContext();
        if (ValidationUtil.containsUnsupportedChars(name)) {
            valid = false;
            Toast.makeText(context, StringUtil.getStringWithArgs(R.string.special_characters, "name"), Toast.LENGTH_LONG).show();
        }
        else if (name.length() > 100) {
            valid = false;
            Toast.makeText(context, StringUtil.getStringWithArgs(R.string.material_edit_text_max_char, "name", 100), Toast.LENGTH_LONG).show();
        }
        else if (subject.isEmpty() || subject.trim().isEmpty()) {
            valid = false;
            Toast.makeText(context, StringUtil.getStringWithArgs(R.string.field_empty, "subject"), Toast.LENGTH_LONG).show();
        }
        else if (ValidationUtil.containsUnsupportedChars(subject)) {
            valid = false;
            Toast.makeText(context, StringUtil.getStringWithArgs(R.string.special_characters, "subject"), Toast.LENGTH_LONG).show();
        }
        else if (subject.length() > 300) {
            valid = false;
            Toast.makeText(context, StringUtil.getStringWithArgs(R.string.material_edit_text_max_char, "subject", 300), Toast.LENGTH_LONG).show();
        }
        else {
            // Body is checked only when name and subject pass, and the result of validateMessage
            // decides whether the request is sent.
            valid = ValidationUtil.validateMessage(context, body);
        }

        if (!valid) {
            return;
        }

        // Wait dialog is shown before the request starts.
        DialogManager.showWaitDialog(getActivity());
        // bindToLifecycle ties the subscription to this fragment's lifecycle; the call runs on
        // Schedulers.io and its result or error is delivered on the main thread.
        apiClient.service.sendSupportMessage(apiClient.getAuthorizationHeader(), new SupportMessageRequest(name, subject, body))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CreateSupportIssueResponseHandler(this),
                        new SupportIssueErrorHandler(this)
                );
    }
}
