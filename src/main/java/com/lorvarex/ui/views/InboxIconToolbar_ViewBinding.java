/*
 * Binds InboxIconToolbar's unread-count TextView and bubble ImageView by id from a source view,
 * which defaults to the target itself. Both ids are required: a missing view or one of the wrong
 * type makes the constructor throw, so the layout must hold both.
 */
package com.lorvarex.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class InboxIconToolbar_ViewBinding implements Unbinder {
  @UiThread
  public InboxIconToolbar_ViewBinding(InboxIconToolbar target) {
    this(target, target);
  }

  @UiThread
  public InboxIconToolbar_ViewBinding(InboxIconToolbar target, View source) {
    target.unreadView = Utils.castView(Utils.findRequiredView(source, R.id.unread_messages, "field 'unreadView'"), R.id.unread_messages, "field 'unreadView'", TextView.class);
    target.bubbleView = Utils.castView(Utils.findRequiredView(source, R.id.bubble_icon, "field 'bubbleView'"), R.id.bubble_icon, "field 'bubbleView'", ImageView.class);
  }

  @Override
  public void unbind() {}
}
