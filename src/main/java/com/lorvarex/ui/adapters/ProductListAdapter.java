/*
 * Shows a product list framed by an intro row at the top and a footer at the bottom, with an
 * optional deny button just before the footer. items mixes Integer markers and ProductResponse
 * entries. getItemViewType turns marker 1 into view type 0, marker 2 into 1, any other integer
 * into 3, and products into 2, and onCreateViewHolder builds the matching holder. Product and deny
 * holders keep a reference to this adapter and attach their own click listeners, which gives those
 * listeners a route to the ProductSelectedListener.
 */
package com.lorvarex.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.DenyButtonClickListener;
import app.ui.listeners.ProductClickListener;

import com.lorvarex.R;
import com.lorvarex.networking.responses.ProductResponse;
import com.lorvarex.ui.views.ProductListItemView;
import com.lorvarex.ui.views.ProductImageCallback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ProductSelectedListener listener;
    // Integer markers: 1 = intro, 2 = footer, 3 = deny button; other entries are ProductResponse
    public List items;
    /**
     * Used as the intro row's view itself instead of inflating a layout.
     */
    public ViewGroup parent;

    public ProductListAdapter(ProductSelectedListener listener, ViewGroup parent) {
        this.parent = parent;
        items = new ArrayList();
        // Until setProducts runs, the list holds only the intro and the footer.
        items.add(1);
        items.add(2);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
         return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: [1, p1, p2, 3, 2] gives view types 0, 2, 2, 3, 1.
        if (items.get(position) instanceof Integer) {
            switch ((Integer)items.get(position)) {
                case 1:
                    return 0;
                case 2:
                    return 1;
                default:
                    return 3;
            }
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only product rows are bound; intro, deny and footer rows keep the content they were
        // created with.
        if (holder instanceof ProductViewHolder && items.get(position) instanceof ProductResponse) {
            ProductViewHolder vh = (ProductViewHolder) holder;
            ProductResponse product = (ProductResponse) items.get(position);
            ProductListItemView view = (ProductListItemView) vh.itemView;
            view.product = product;
            // Picasso loads the thumbnail asynchronously into the row's image, and
            // ProductImageCallback receives the row and the product for when the load finishes.
            Picasso.get().load(product.getThumbnail()).into(view.imageView, new ProductImageCallback(view, product));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if(viewType == 2) {
            ProductListItemView view = (ProductListItemView) inflater.inflate(R.layout.view_product_item, parent, false);
            return new ProductViewHolder(view);
        } else if(viewType == 0) {
            // The intro holder wraps the ViewGroup given to the constructor, not the parent passed
            // in here.
            return new IntroViewHolder(this.parent);
        } else if(viewType == 3) {
            return new DenyButtonViewHolder(inflater.inflate(R.layout.view_bottom_button, parent, false));
        }
        // View type 1, and any type not matched above, becomes a footer row.
        View view = inflater.inflate(R.layout.view_product_footer, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }


    public void setProducts(List<ProductResponse> products, boolean showDeny) {
        // A new list is built and swapped in whole, so the previous list is not altered; the intro
        // always comes first and the footer last.
        List items = new ArrayList();
        items.add(1);
        items.addAll(products);
        if (showDeny) {
            // The deny marker sits after the last product, just above the footer.
            items.add(3);
        }
        items.add(2);
        this.items = items;
        notifyDataSetChanged();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        /**
         * Exposes the enclosing adapter to the ProductClickListener that is given this holder.
         */
        public final ProductListAdapter adapter = ProductListAdapter.this;
        public ProductViewHolder(ProductListItemView itemView) {
            super(itemView);
            itemView.setOnClickListener(new ProductClickListener(this));
        }
    }

    public class DenyButtonViewHolder extends RecyclerView.ViewHolder {
        public final ProductListAdapter adapter = ProductListAdapter.this;
        public DenyButtonViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new DenyButtonClickListener(this));
        }
    }

    /**
     * Adds nothing to RecyclerView.ViewHolder; it only gives the intro row its own holder type.
     */
    public class IntroViewHolder extends RecyclerView.ViewHolder {
        public IntroViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ProductSelectedListener {
        void onProductSelected(ProductResponse product);
        void onDenied();
    }
}
