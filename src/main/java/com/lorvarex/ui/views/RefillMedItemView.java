package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.refill.MedUpdateMenuItemClickListener;
import app.refill.PharmacyRefillMenuListener;
import app.refill.RefillMenuClickListener;

import com.lorvarex.R;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.interfaces.ConsumedKt;

/*
 * Row of a med on the pharmacy refill card (menu type 0) or the update quantity card (any other
 * menu type), with a '3-dots' overflow menu. The layout (view_refill_med_item) holds med_icon
 * (IconView), med_name and med_info (TextView) and overflow_menu.
 */
public class RefillMedItemView extends RelativeLayout {
  public IconView medIcon;
  public TextView nameView;
  public TextView infoView;
  public View overflowMenu;

  public Med med;

  public RefillMedItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();

    medIcon = findViewById(R.id.med_icon);
    nameView = findViewById(R.id.med_name);
    infoView = findViewById(R.id.med_info);
    overflowMenu = findViewById(R.id.overflow_menu);
  }

  /*
   * Shows the med and opens the menu of the given type from the overflow button. The listener gets
   * this row when the menu's first item (refill or update) is chosen.
   */
  public void bind(Med med, int menuType, View.OnClickListener onClickListener) {
    this.med = med;

    if (medIcon != null) {
      medIcon.bindItem(med, false);
    }
    if (nameView != null) {
      nameView.setText(med.getName());
    }
    if (infoView != null) {
      infoView.setText(ConsumedKt.getDaysRemainingText(med));
    }
    if (overflowMenu != null) {
      overflowMenu.setOnClickListener(new RefillMenuClickListener(this, menuType, onClickListener));
    }
  }

  /*
   * Overflow menu of a med on the pharmacy refill card: refill (1), dismiss (2), archive (3).
   */
  public class PharmacyRefillPopupMenu extends PopupMenu {
    public final RefillMedItemView medItemView = RefillMedItemView.this;

    public PharmacyRefillPopupMenu(Context context, View anchor, View.OnClickListener onClickListener,
                                   PopupMenu.OnDismissListener onDismissListener) {
      super(context, anchor);

      this.getMenu().add(0, 1, 0, context.getString(R.string.txt_refill));
      this.getMenu().add(0, 2, 0, context.getString(R.string.txt_dismiss_button));
      this.getMenu().add(0, 3, 0, "Archive");
      this.setOnMenuItemClickListener(new PharmacyRefillMenuListener(this, onClickListener));
      if (onDismissListener != null) {
        this.setOnDismissListener(onDismissListener);
      }
    }
  }

  /*
   * Overflow menu of a med on the update quantity card: update (1), dismiss (2), archive (3).
   */
  public class MedUpdatePopupMenu extends PopupMenu {
    public final RefillMedItemView itemView = RefillMedItemView.this;

    public MedUpdatePopupMenu(Context context, View anchor, View.OnClickListener onClickListener,
                              PopupMenu.OnDismissListener onDismissListener) {
      super(context, anchor);

      this.getMenu().add(0, 1, 0, context.getString(R.string.update_quantity_title));
      this.getMenu().add(0, 2, 0, context.getString(R.string.txt_dismiss_button));
      this.getMenu().add(0, 3, 0, "Archive");
      this.setOnMenuItemClickListener(new MedUpdateMenuItemClickListener(this, onClickListener));
      if (onDismissListener != null) {
        this.setOnDismissListener(onDismissListener);
      }
    }
  }
}
