/*
 * Binds the header and the image view of a FeaturedCardView from its own children, casting each to
 * its field's type. A missing id or a wrong type throws IllegalStateException during binding. The
 * image view is the target that updateContent loads the product image into.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

public class FeaturedCardView_ViewBinding implements Unbinder {

    @UiThread
    public FeaturedCardView_ViewBinding(FeaturedCardView target) {
        this(target, target);
    }

    @UiThread
    public FeaturedCardView_ViewBinding(FeaturedCardView target, View source) {
        target.cardHeaderView = Utils.castView(Utils.findRequiredView(source, 2131296514, "field 'cardHeaderView'"), 2131296514, "field 'cardHeaderView'", CardHeaderView.class);
        target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
