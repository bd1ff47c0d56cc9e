/*
 * A row for one LilMed in a check-in, with an icon, a name and an overflow button. The med and an
 * OnMedRemovedListener are public fields assigned by callers. Its inner popup menu has one entry
 * whose clicks go to CheckInMedMenuItemClickListener; that listener gets the menu and can reach
 * the enclosing row through itemView. Views bind in onFinishInflate.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.refill.CheckInMedMenuItemClickListener;

import com.lorvarex.domain.LilMed;

/*
 * View which represents a Med for a Check In.
 */
public class CheckInMedItemView extends RelativeLayout {
  @BindView(2131297116) public IconView medIcon;
  @BindView(2131297122) public TextView nameView;
  @BindView(2131297266) public ImageView overflowMenu;

  public LilMed med;
  /**
   * Null until a caller assigns it.
   */
  public OnMedRemovedListener listener;

  public CheckInMedItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();

    ButterKnife.bind(this, this);
  }

  /*
   * Overflow menu when clicking '3-dots' on Med, with a single item.
   */
  public class CheckInMedPopupMenu extends PopupMenu {
    public final CheckInMedItemView itemView = CheckInMedItemView.this;
    public CheckInMedPopupMenu(Context context, View anchor) {
      super(context, anchor);

      // The single entry has item ID 1 in group 0, and its title is a string resource.
      this.getMenu().add(0, 1, 0, 2131821742);
      this.setOnMenuItemClickListener(new CheckInMedMenuItemClickListener(this));
    }
  }

  /*
   * Listener notified when a Med is removed.
   */
  public interface OnMedRemovedListener {
    void onMedRemoved(LilMed lilMed);
  }
}
