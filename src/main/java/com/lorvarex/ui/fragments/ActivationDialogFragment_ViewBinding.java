/*
 * Connects ActivationDialogFragment to its layout: it finds the required button view, stores it in
 * the fragment's button field and routes clicks to buttonClicked. unbind reverses both steps, and
 * a second call returns early.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class ActivationDialogFragment_ViewBinding implements Unbinder {
    private ActivationDialogFragment target;

    private View viewButton;

    @UiThread
    public ActivationDialogFragment_ViewBinding(final ActivationDialogFragment target, View source) {

        // View Injection::button
        this.target = target;
        // The description string names the field and method in the error raised when the view is
        // missing.
        View button = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'buttonClicked'");
        viewButton = button;
        target.button = Utils.castView(button, R.id.button, "field 'button'",  Button.class);
        // DebouncingOnClickListener filters rapid repeat clicks before calling buttonClicked.
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.buttonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ActivationDialogFragment target = this.target;
        // A null target means unbind has already run, so nothing is cleared twice.
        if (target == null) return;
        this.target = null;
        target.button = null;
        viewButton.setOnClickListener(null);
        viewButton = null;
    }
}
