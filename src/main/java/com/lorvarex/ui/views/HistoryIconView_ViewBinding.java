/*
 * Fills HistoryIconView's five view fields from the source view, then loads its three circle
 * drawables using the source's context. The one-argument constructor passes the view as both
 * target and source, which is how ButterKnife.bind(this, this) in onFinishInflate reaches the
 * second constructor.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

public class HistoryIconView_ViewBinding implements Unbinder {
  @UiThread
  public HistoryIconView_ViewBinding(HistoryIconView view) {
    this(view, view);
  }

  @UiThread
  public HistoryIconView_ViewBinding(HistoryIconView target, View source) {
    // Views are looked up before drawables, so a missing or mistyped view throws, naming the
    // field, and leaves the drawables unloaded.
    target.schedulableIcon = Utils.castView(Utils.findRequiredView(source, 2131297463, "field 'schedulableIcon'"), 2131297463, "field 'schedulableIcon'", IconView.class);
    target.schedulableLayout = Utils.castView(Utils.findRequiredView(source, 2131297464, "field 'schedulableLayout'"), 2131297464, "field 'schedulableLayout'", ViewGroup.class);
    target.badgeIcon = Utils.castView(Utils.findRequiredView(source, 2131296416, "field 'badgeIcon'"), 2131296416, "field 'badgeIcon'", BadgeIconView.class);
    target.iconLabel = Utils.castView(Utils.findRequiredView(source, 2131296927, "field 'iconLabel'"), 2131296927, "field 'iconLabel'", TextView.class);
    target.timeStamp = Utils.castView(Utils.findRequiredView(source, R.id.time, "field 'timeStamp'"), R.id.time, "field 'timeStamp'", TextView.class);
    // On the one-argument path this is the view's own context, so the drawables resolve against
    // the view's theme.
    Context context = source.getContext();
    target.takenCircleDrawable = ContextCompat.getDrawable(context, 2131231484);
    target.missedCircleDrawable = ContextCompat.getDrawable(context, 2131231329);
    target.untakenCircleDrawable = ContextCompat.getDrawable(context, 2131231504);
  }

  /**
   * Nothing is cleared here; the view and drawable fields stay assigned after unbinding.
   */
  @Override
  public void unbind() {
  }
}
