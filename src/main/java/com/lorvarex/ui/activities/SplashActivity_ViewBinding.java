/*
 * Binds SplashActivity's logo, wait text, activation stub and login link from a root view, and
 * routes the login link's clicks to loginClick. The one-argument constructor takes the window's
 * decor view as the root. A missing id or a wrong view type makes the required lookups throw
 * IllegalStateException, so the layout must hold all four.
 */
package com.lorvarex.ui.activities;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class SplashActivity_ViewBinding implements Unbinder {
    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        target.logoView = Utils.findRequiredViewAsType(source, R.id.mangoLogoImageView, "field 'logoView'", ImageView.class);
        target.waitView = Utils.findRequiredViewAsType(source, R.id.textWait, "field 'waitView'", TextView.class);
        // Kept as a ViewStub, so the layout it stands for is inflated only when the activity
        // inflates the stub.
        target.activationStub = Utils.findRequiredViewAsType(source, R.id.stubActivate, "field 'activationStub'", ViewStub.class);

        View view;

        view = Utils.findRequiredView(source, R.id.textLogin, "field 'loginLinkView' and method 'loginClick'");
        target.loginLinkView = view;
        // DebouncingOnClickListener drops further clicks until a re-enable posted to the main
        // thread runs, so a fast double tap calls loginClick once. target is final so the
        // anonymous class can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.loginClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
