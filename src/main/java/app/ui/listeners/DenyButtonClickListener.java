package app.ui.listeners;

import android.view.View;

import com.lorvarex.ui.adapters.ProductListAdapter;

public final class DenyButtonClickListener implements View.OnClickListener {
    public final ProductListAdapter.DenyButtonViewHolder viewHolder;

    /**
     * No item data is passed; every click reports the same onDenied to the listener.
     */
    @Override public final void onClick(View view) {
        this.viewHolder.adapter.listener.onDenied();
    }

    public DenyButtonClickListener(ProductListAdapter.DenyButtonViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
