/*
 * Fills MigrationActivity's four view fields by looking each id up under a root view, in
 * ButterKnife's binding form. The one-argument constructor uses the activity window's decor view
 * as that root. findRequiredViewAsType throws IllegalStateException when an id is absent or its
 * view has another type, so the layout must hold all four.
 */
package com.lorvarex.ui.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class MigrationActivity_ViewBinding implements Unbinder {
    @UiThread
    public MigrationActivity_ViewBinding(MigrationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MigrationActivity_ViewBinding(MigrationActivity target, View source) {
        target.logoView = Utils.findRequiredViewAsType(source, R.id.mangoLogoImageView, "field 'logoView'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.linearMigrationLayout, "field 'layout'", ViewGroup.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.textMigrationTitle, "field 'titleView'", TextView.class);
        target.infoView = Utils.findRequiredViewAsType(source, R.id.textMigrationInfo, "field 'infoView'", TextView.class);
    }

    /**
     * unbind leaves the four fields pointing at their views.
     */
    @Override
    public void unbind() {
    }
}
