package com.lorvarex.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

/**
 * Ids come from two R classes: title and icon from the imported library R, the rest from
 * com.lorvarex.R. Every one must exist in the inflated layout or binding throws.
 */
public class InboxMessageView_ViewBinding implements Unbinder {
  @UiThread
  public InboxMessageView_ViewBinding(InboxMessageView target) {
    this(target, target);
  }

  @UiThread
  public InboxMessageView_ViewBinding(InboxMessageView target, View source) {
    // R here is the imported library class, not com.lorvarex.R; the same holds for the icon id
    // below.
    target.titleView = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'", TextView.class);
    target.titleImageView = Utils.castView(Utils.findRequiredView(source, com.lorvarex.R.id.message_title_image, "field 'titleImageView'"), com.lorvarex.R.id.message_title_image, "field 'titleImageView'", ImageView.class);
    target.excerptView = Utils.castView(Utils.findRequiredView(source, com.lorvarex.R.id.excerpt, "field 'excerptView'"), com.lorvarex.R.id.excerpt, "field 'excerptView'", TextView.class);
    // Bound as a plain View, so no cast or type check is applied.
    target.leftStripView = Utils.findRequiredView(source, com.lorvarex.R.id.left_color_strip, "field 'leftStripView'");
    target.iconView = Utils.castView(Utils.findRequiredView(source, R.id.icon, "field 'iconView'"), R.id.icon, "field 'iconView'", ImageView.class);
    target.titleImageLayout = Utils.castView(Utils.findRequiredView(source, com.lorvarex.R.id.message_title_image_layout, "field 'titleImageLayout'"), com.lorvarex.R.id.message_title_image_layout, "field 'titleImageLayout'", ViewGroup.class);
    target.sponsoredText = Utils.castView(Utils.findRequiredView(source, com.lorvarex.R.id.sponsored_text, "field 'sponsoredText'"), com.lorvarex.R.id.sponsored_text, "field 'sponsoredText'", TextView.class);
    target.imageSponsoredText = Utils.castView(Utils.findRequiredView(source, com.lorvarex.R.id.message_sponsored_text_image, "field 'imageSponsoredText'"), com.lorvarex.R.id.message_sponsored_text_image, "field 'imageSponsoredText'", TextView.class);
  }

  @Override
  public void unbind() {}
}
