/*
 * Binds the header, message text and inbox icon of an InboxCardView by id under source, casting
 * each to its field type; a missing or mistyped view fails with the quoted field name. No click is
 * bound here, because InboxCardView sets its listener in onFinishInflate.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.stetho.R;
import com.lorvarex.ui.views.InboxIconView;

public class InboxCardView_ViewBinding implements Unbinder {
  @UiThread
  public InboxCardView_ViewBinding(InboxCardView target) {
    // The card is its own lookup root.
    this(target, target);
  }

  @UiThread
  public InboxCardView_ViewBinding(InboxCardView target, View source) {
    target.cardHeaderView = Utils.castView(Utils.findRequiredView(source, 2131296514, "field 'cardHeaderView'"), 2131296514, "field 'cardHeaderView'", CardHeaderView.class);
    target.messageView = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'messageView'"), R.id.message, "field 'messageView'", TextView.class);
    target.inboxIconView = Utils.castView(Utils.findRequiredView(source, 2131296954, "field 'inboxIconView'"), 2131296954, "field 'inboxIconView'", InboxIconView.class);
  }

  /**
   * Empty: the bound fields are left as they are.
   */
  public void unbind() {}
}
