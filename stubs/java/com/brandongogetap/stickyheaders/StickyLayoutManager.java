/*
 * Stand-in for com.brandongogetap.stickyheaders.StickyLayoutManager (com.brandongogetap:stickyheaders),
 * which no registry serves. Written from the app's use: a vertical LinearLayoutManager that keeps
 * the row of the last StickyHeader item at or above the first visible row drawn at the top of the
 * list; the next header pushes it up as it arrives. The pinned copy is drawn only, it takes no
 * touches.
 */
package com.brandongogetap.stickyheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import java.util.List;

public class StickyLayoutManager extends LinearLayoutManager {
    private final StickyHeaderHandler headerHandler;
    private final HeaderDecoration decoration = new HeaderDecoration();

    public StickyLayoutManager(Context context, StickyHeaderHandler headerHandler) {
        super(context);
        this.headerHandler = headerHandler;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(decoration);
        super.onDetachedFromWindow(view, recycler);
    }

    private final class HeaderDecoration extends RecyclerView.ItemDecoration {
        /** One view holder per header view type, bound again to the header each time it is drawn. */
        private final SparseArray<RecyclerView.ViewHolder> holders = new SparseArray<>();

        @Override
        @SuppressWarnings("unchecked")
        public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            List<?> data = headerHandler == null ? null : headerHandler.getAdapterData();
            if (adapter == null || data == null || parent.getChildCount() == 0) {
                return;
            }
            View first = parent.getChildAt(0);
            int firstPosition = parent.getChildAdapterPosition(first);
            if (firstPosition == RecyclerView.NO_POSITION || firstPosition >= data.size()) {
                return;
            }
            int header = firstPosition;
            while (header >= 0 && !(data.get(header) instanceof StickyHeader)) {
                header--;
            }
            // No header above the first row, or the header row itself is fully in place.
            if (header < 0 || (header == firstPosition && first.getTop() >= parent.getPaddingTop())) {
                return;
            }
            int type = adapter.getItemViewType(header);
            RecyclerView.ViewHolder holder = holders.get(type);
            if (holder == null) {
                holder = adapter.createViewHolder(parent, type);
                holders.put(type, holder);
            }
            adapter.bindViewHolder(holder, header);
            View view = holder.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            // The next header row, once it reaches the pinned one, pushes it up.
            int top = parent.getPaddingTop();
            for (int i = 1; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position > header && position < data.size() && data.get(position) instanceof StickyHeader) {
                    top = Math.min(top, child.getTop() - view.getMeasuredHeight());
                    break;
                }
            }
            int save = canvas.save();
            canvas.translate(parent.getPaddingLeft(), top);
            view.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
