/*
 * Fills BannerNotificationView's three view fields from the source view and attaches the cancel
 * click handler. ButterKnife.bind(this, this) in the view's onFinishInflate reaches the
 * two-argument constructor.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

public class BannerNotificationView_ViewBinding implements Unbinder {
  @UiThread
  public BannerNotificationView_ViewBinding(BannerNotificationView view) {
    this(view, view);
  }

  @UiThread
  public BannerNotificationView_ViewBinding(final BannerNotificationView target, View source) {
    // Each lookup throws an exception naming the field if the ID is absent or the view has the
    // wrong type; later lookups are then skipped.
    target.bannerLayout = Utils.castView(Utils.findRequiredView(source, 2131296418, "field 'bannerLayout'"), 2131296418, "field 'bannerLayout'", ViewGroup.class);
    target.timeView = Utils.castView(Utils.findRequiredView(source, R.id.time, "field 'timeView'"), R.id.time, "field 'timeView'", TextView.class);
    target.messageView = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'messageView'"), R.id.message, "field 'messageView'", TextView.class);
    // The DebouncingOnClickListener ignores further taps until the main thread has handled the
    // first one. The target parameter is final so the anonymous listener can call it.
    Utils.findRequiredView(source, 2131296507, "method 'onCancelClicked'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
