/*
 * Wires FriendsCardView to its layout. Each bound field is looked up by id under source and cast
 * to the field's type, and the view with the clickIcons id gets a listener that calls
 * target.clickIcons(). Utils.findRequiredView and castView fail with the quoted field or method
 * description when a view is missing or has another type.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendsCardView_ViewBinding implements Unbinder {
  @UiThread
  public FriendsCardView_ViewBinding(FriendsCardView target) {
    // With one argument, the card itself is the root searched for its child views.
    this(target, target);
  }

  @UiThread
  public FriendsCardView_ViewBinding(final FriendsCardView target, View source) {
    target.cardHeaderView = Utils.castView(Utils.findRequiredView(source, 2131296514, "field 'cardHeaderView'"), 2131296514, "field 'cardHeaderView'", CardHeaderView.class);
    target.earnPoints = Utils.castView(Utils.findRequiredView(source, 2131297749, "field 'earnPoints'"),2131297749, "field 'earnPoints'", TextView.class);
    target.bonusPoints = Utils.castView(Utils.findRequiredView(source, 2131297748, "field 'bonusPoints'"),2131297748, "field 'bonusPoints'", TextView.class);
    target.friend1 = Utils.castView(Utils.findRequiredView(source, 2131296831, "field 'friend1'"),2131296831, "field 'friend1'", ImageView.class);
    target.friend2 = Utils.castView(Utils.findRequiredView(source, 2131296832, "field 'friend2'"),2131296832, "field 'friend2'", ImageView.class);
    target.friend3 = Utils.castView(Utils.findRequiredView(source, 2131296833, "field 'friend3'"),2131296833, "field 'friend3'", ImageView.class);
    target.friend4 = Utils.castView(Utils.findRequiredView(source, 2131296834, "field 'friend4'"),2131296834, "field 'friend4'", ImageView.class);
    target.friend5 = Utils.castView(Utils.findRequiredView(source, 2131296835, "field 'friend5'"),2131296835, "field 'friend5'", ImageView.class);
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // processed, so a quick double tap does not open two menus.
    Utils.findRequiredView(source, 2131297061, "method 'clickIcons'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickIcons();
      }
    });
  }

  /**
   * Nothing is released: the fields stay assigned and the click listener stays set.
   */
  public void unbind() {}
}
