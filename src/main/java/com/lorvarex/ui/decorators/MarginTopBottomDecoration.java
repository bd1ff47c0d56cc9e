package com.lorvarex.ui.decorators;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Never adds space itself; it can only zero the top and bottom offsets of the outer items.
 */
public class MarginTopBottomDecoration extends RecyclerView.ItemDecoration {

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

    // Remove margin around the first item's top and the last item's bottom.
    if (parent.getChildAdapterPosition(view) == 0) {
      outRect.top = 0;
    }

    if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
      outRect.bottom = 0;
    }
  }
}
