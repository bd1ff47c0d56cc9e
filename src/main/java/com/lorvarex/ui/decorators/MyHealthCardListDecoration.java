/*
 * Sets only top offsets for a card list: extra space above the first item, a thin gap above
 * ordinary cards, and none above headers or the footer.
 */
package com.lorvarex.ui.decorators;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.ui.views.cards.CardHeaderView;
import com.lorvarex.util.MeasureUtil;

public class MyHealthCardListDecoration extends RecyclerView.ItemDecoration {

  /**
   * Three quarters of a dp, at least one pixel: density 3 gives 2, and density 0.75 gives 0, which
   * is raised to 1. Computed once at class load, so MeasureUtil.density must be set before then.
   */
  public static final int itemSpacing = Math.max((int) (.75f * MeasureUtil.density), 1);
  public static final int firstItemTopMargin = MeasureUtil.dpToPx(8);

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

    outRect.bottom = 0;
    outRect.right = 0;
    outRect.left = 0;

    int itemPosition = parent.getChildAdapterPosition(view);
    if (itemPosition == 0) {
      // First item in list gets extra space on top.
      outRect.top = firstItemTopMargin;
    } else {
      // Not the footer or a header.
      if (! (view instanceof CardHeaderView || "footer".equals(view.getTag()))) {
        outRect.top = itemSpacing;
      } else {
        outRect.top = 0;
      }
    }
  }
}
