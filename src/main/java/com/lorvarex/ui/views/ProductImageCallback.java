package com.lorvarex.ui.views;

import android.view.View;

import com.lorvarex.networking.responses.ProductResponse;
import com.squareup.picasso.Callback;

/**
 * Thumbnail-load callback of a product row: a loaded image replaces the product's name; when the
 * image fails, the name is shown instead.
 */
public class ProductImageCallback implements Callback {
    public final ProductListItemView productView;
    public final ProductResponse product;

    public ProductImageCallback(ProductListItemView productView, ProductResponse product) {
        this.productView = productView;
        this.product = product;
    }

    @Override
    public void onSuccess() {
        productView.imageView.setVisibility(View.VISIBLE);
        if (productView.titleView != null) {
            productView.titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();

        productView.imageView.setVisibility(View.GONE);
        if (productView.titleView != null) {
            productView.titleView.setText(product.getName());
            productView.titleView.setVisibility(View.VISIBLE);
        }
    }
}
