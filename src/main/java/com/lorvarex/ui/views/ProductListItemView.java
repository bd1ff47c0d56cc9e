package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvarex.R;
import com.lorvarex.networking.responses.ProductResponse;

/**
 * Row of a product in the points store: the product's thumbnail, or its name while the thumbnail
 * is missing. The adapter sets product and loads the thumbnail with a ProductImageCallback. The
 * layout (view_product_item) holds image (ImageView) and titleTextView (TextView).
 */
public class ProductListItemView extends FrameLayout {
    public ImageView imageView;
    public TextView titleView;

    public ProductResponse product;

    public ProductListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductResponse getProduct() {
        return product;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        imageView = findViewById(R.id.image);
        titleView = findViewById(R.id.titleTextView);
    }
}
