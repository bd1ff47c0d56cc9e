/*
 * Click handler for a product row. It takes the product from the clicked view, not from the view
 * holder, and passes it to onProductSelected.
 */
package app.ui.listeners;

import android.view.View;

import com.lorvarex.ui.adapters.ProductListAdapter;
import com.lorvarex.ui.views.ProductListItemView;

public final class ProductClickListener implements View.OnClickListener {
    public final ProductListAdapter.ProductViewHolder viewHolder;

    @Override public final void onClick(View view) {
        // The cast requires that this listener is set on a ProductListItemView.
        this.viewHolder.adapter.listener.onProductSelected(((ProductListItemView) view).getProduct());
    }

    public ProductClickListener(ProductListAdapter.ProductViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
