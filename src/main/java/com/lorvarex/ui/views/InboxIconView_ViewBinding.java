/*
 * Binds InboxIconView's unread-count TextView and bubble ImageView by id. ButterKnife.bind in
 * InboxIconView.onFinishInflate reaches this class with the view as both target and source. Each
 * id is required and cast, so a missing or mistyped view throws.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class InboxIconView_ViewBinding implements Unbinder {
  @UiThread
  public InboxIconView_ViewBinding(InboxIconView target) {
    this(target, target);
  }

  @UiThread
  public InboxIconView_ViewBinding(InboxIconView target, View source) {
    target.unreadView = Utils.castView(Utils.findRequiredView(source, R.id.unread_messages, "field 'unreadView'"), R.id.unread_messages, "field 'unreadView'", TextView.class);
    target.bubbleView = Utils.castView(Utils.findRequiredView(source, R.id.bubble_icon, "field 'bubbleView'"), R.id.bubble_icon, "field 'bubbleView'", ImageView.class);
  }

  @Override
  public void unbind() {}
}
