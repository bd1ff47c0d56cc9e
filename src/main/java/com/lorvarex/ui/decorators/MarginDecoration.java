/*
 * Gives every item the same margin, in pixels, on all four sides, so adjacent items end up twice
 * the margin apart; for example, 8 gives 16.
 */
package com.lorvarex.ui.decorators;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MarginDecoration extends RecyclerView.ItemDecoration {

  public int margin;

  public MarginDecoration(int margin) {
    this.margin = margin;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.set(
        margin,
        margin,
        margin,
        margin
    );
  }
}
