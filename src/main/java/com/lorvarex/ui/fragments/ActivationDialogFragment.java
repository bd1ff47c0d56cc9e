/*
 * Shows an activation modal and switches its texts to the response's disabled-activation subject,
 * body and button label when all three are present. Tapping the button logs an event for users
 * with the "esi" program, closes the dialog and then calls dismissedListener. Back-key handling is
 * handed to ActivationBackKeyListener.
 */
package com.lorvarex.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.listeners2.ActivationBackKeyListener;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.networking.responses.ActivationCodeResponse;
import com.lorvarex.ui.fragments.dialog.BaseDialogFragment;

public class ActivationDialogFragment extends BaseDialogFragment {

    /**
     * Must be set before the dialog is created, because onCreateDialog reads it without a null
     * check.
     */
    public ActivationCodeResponse activationResponse;
    public ActivationDialogDismissedListener dismissedListener;

    @BindView(R.id.button)
    public Button button;

    @OnClick
    public void buttonClicked() {
        if (MangoORM.getUser().hasProgramForToken("esi")) {
            Event.log(Event.ESIActivationModalButtonTapped);
        }

        // dismissedListener must be non-null; it is called after dismiss.
        dismiss();
        dismissedListener.onDismissed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.modal_activation;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // All three must be non-null. If any one is missing, the layout's own texts stay; for
        // example, a subject and body with no summary change nothing.
        Boolean disabled = (activationResponse.getActivationDisabledSubject() != null &&
            activationResponse.getActivationDisabledSummary() != null &&
            activationResponse.getActivationDisabledBody() != null);

        if (disabled) {
            // inflatedView is read only after super.onCreateDialog has run.
            TextView title = (TextView) inflatedView.findViewById(R.id.subject);
            TextView body = (TextView) inflatedView.findViewById(R.id.body);

            title.setText(activationResponse.getActivationDisabledSubject());
            body.setText(activationResponse.getActivationDisabledBody());

            button.setText(activationResponse.getActivationDisabledSummary());
        }

        dialog.setOnKeyListener(new ActivationBackKeyListener(this));
        return dialog;
    }

    public interface ActivationDialogDismissedListener {
        void onDismissed();
    }
}
