/*
 * Assigns all twenty HistoryCardView view fields by looking up each id under source and casting
 * the view to the field's type. The fields are the content container, the header, the medication
 * streak number and text, the two percentage numbers, the check-in streak number and text, and for
 * each of the four statistics its layout, hexagon container and label. No click is bound here;
 * HistoryCardView sets its own listener in onFinishInflate. findRequiredView and castView fail
 * with the quoted field description if a view is missing or has the wrong type, so every id must
 * exist in the card's layout.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

public class HistoryCardView_ViewBinding implements Unbinder {
  @UiThread
  public HistoryCardView_ViewBinding(HistoryCardView target) {
    // The card serves as both the target and the search root.
    this(target, target);
  }

  @UiThread
  public HistoryCardView_ViewBinding(HistoryCardView target, View source) {
    target.contentLayout = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'contentLayout'"),  R.id.content, "field 'contentLayout'", ViewGroup.class);
    target.cardHeaderView = Utils.castView(Utils.findRequiredView(source, 2131296514, "field 'cardHeaderView'"), 2131296514, "field 'cardHeaderView'", CardHeaderView.class);
    target.streakNumber = Utils.castView(Utils.findRequiredView(source, 2131297560, "field 'streakNumber'"), 2131297560, "field 'streakNumber'", TextView.class);
    target.streakText = Utils.castView(Utils.findRequiredView(source, 2131297561, "field 'streakText'"), 2131297561, "field 'streakText'", TextView.class);
    target.lifetimeNumber = Utils.castView(Utils.findRequiredView(source, 2131297045, "field 'lifetimeNumber'"), 2131297045, "field 'lifetimeNumber'", TextView.class);
    target.currentNumber = Utils.castView(Utils.findRequiredView(source, 2131296630, "field 'currentNumber'"), 2131296630, "field 'currentNumber'", TextView.class);
    // The check-in streak views are bound even when the user has no active check-ins, so they must
    // exist in the layout in every case.
    target.careStreakNumber = Utils.castView(Utils.findRequiredView(source, 2131296525, "field 'careStreakNumber'"), 2131296525, "field 'careStreakNumber'", TextView.class);
    target.careStreakText = Utils.castView(Utils.findRequiredView(source, 2131296527, "field 'careStreakText'"), 2131296527, "field 'careStreakText'", TextView.class);
    // The layout and hexagon fields are cast only to ViewGroup, so any container type passes here;
    // applyHexSize still needs each hexagon's parent to supply LinearLayout.LayoutParams.
    target.careStreakLayout = Utils.castView(Utils.findRequiredView(source, 2131296524, "field 'careStreakLayout'"), 2131296524, "field 'careStreakLayout'", ViewGroup.class);
    target.medStreakLayout = Utils.castView(Utils.findRequiredView(source, 2131297130, "field 'medStreakLayout'"), 2131297130, "field 'medStreakLayout'", ViewGroup.class);
    target.lifetimeLayout = Utils.castView(Utils.findRequiredView(source, 2131297044, "field 'lifetimeLayout'"), 2131297044, "field 'lifetimeLayout'", ViewGroup.class);
    target.currentMonthLayout = Utils.castView(Utils.findRequiredView(source, 2131296629, "field 'currentMonthLayout'"), 2131296629, "field 'currentMonthLayout'", ViewGroup.class);
    // The four hexagon containers that applyHexSize resizes in the check-in case.
    target.medStreakHex = Utils.castView(Utils.findRequiredView(source, 2131297128, "field 'medStreakHex'"), 2131297128, "field 'medStreakHex'", ViewGroup.class);
    target.lifetimeHex = Utils.castView(Utils.findRequiredView(source, 2131297042, "field 'lifetimeHex'"), 2131297042, "field 'lifetimeHex'", ViewGroup.class);
    target.currentMonthHex = Utils.castView(Utils.findRequiredView(source, 2131296627, "field 'currentMonthHex'"), 2131296627, "field 'currentMonthHex'", ViewGroup.class);
    target.careStreakHex = Utils.castView(Utils.findRequiredView(source, 2131296522, "field 'careStreakHex'"), 2131296522, "field 'careStreakHex'", ViewGroup.class);
    // The four labels that are set to 12sp in the check-in case.
    target.medStreakLabel = Utils.castView(Utils.findRequiredView(source, 2131297129, "field 'medStreakLabel'"), 2131297129, "field 'medStreakLabel'", TextView.class);
    target.lifetimeLabel = Utils.castView(Utils.findRequiredView(source, 2131297043, "field 'lifetimeLabel'"), 2131297043, "field 'lifetimeLabel'", TextView.class);
    target.currentMonthLabel = Utils.castView(Utils.findRequiredView(source, 2131296628, "field 'currentMonthLabel'"), 2131296628, "field 'currentMonthLabel'", TextView.class);
    target.careStreakLabel = Utils.castView(Utils.findRequiredView(source, 2131296523, "field 'careStreakLabel'"), 2131296523, "field 'careStreakLabel'", TextView.class);
  }

  /**
   * Nothing is released; the fields keep their views.
   */
  public void unbind() {}
}
