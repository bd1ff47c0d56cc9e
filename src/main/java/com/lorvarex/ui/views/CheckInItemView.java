/*
 * A check-in row with an icon, a recipient name, a remaining-check-ins text and an overflow
 * button. It also holds the CheckIn it shows, in a public field set by callers. Its inner popup
 * menu offers two entries and hands clicks to CheckInMenuItemClickListener, along with a click
 * listener supplied at construction. Child views are bound in onFinishInflate.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.refill.CheckInMenuItemClickListener;

import com.lorvarex.domain.CheckIn;

/*
 * Check in item view, for the Check In layout
 */
public class CheckInItemView extends LinearLayout {
  @BindView(2131297383) public IconView iconLayout;
  @BindView(2131297386) public TextView recipientName;
  @BindView(2131296549) public TextView remainingCheckIns;
  @BindView(2131297266) public ImageView overflowMenu;

  /**
   * Null until a caller assigns it; getCheckIn returns it as is.
   */
  public CheckIn checkIn;

  public CheckInItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public CheckIn getCheckIn() {
    return checkIn;
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();

    ButterKnife.bind(this, this);
  }

  /*
   * Overflow menu when clicking '3-dots' on Check Ins, with two items.
   */
  public class CheckInPopupMenu extends PopupMenu {
    /**
     * Exposes the enclosing row, so code holding only the menu can reach the row and its CheckIn.
     */
    public final CheckInItemView itemView = CheckInItemView.this;
    public CheckInPopupMenu(Context context, View anchor, View.OnClickListener listener) {
      super(context, anchor);

      // The entries carry item IDs 1 and 2, which a MenuItem click reports. Both use group 0 and
      // order 0, and their titles come from string resources.
      this.getMenu().add(0, 1, 0, 2131820689);
      this.getMenu().add(0, 2, 0, 2131820699);
      // The listener receives this menu together with the caller's View.OnClickListener.
      this.setOnMenuItemClickListener(new CheckInMenuItemClickListener(this, listener));
    }
  }
}
