/*
 * Receives a product list, closes the current dialog, and hands the points fragment's adapter only
 * the products that pass a filter.
 */
package app.ui.listeners2;

import android.text.TextUtils;

import com.lorvarex.modals.DialogManager;
import com.lorvarex.networking.responses.ProductResponse;
import com.lorvarex.ui.fragments.PointsFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class ProductListConsumer implements Consumer {
    public final PointsFragment fragment;

    public ProductListConsumer(PointsFragment pointsFragment) {
        this.fragment = pointsFragment;
    }

    @Override
    public final void accept(Object obj) {
        List products = (List) obj;
        DialogManager.dismissAndShowNext();
        ArrayList<ProductResponse> refinedProducts = new ArrayList<>();
        for (ProductResponse product : (List<ProductResponse>) products) {
            // A product is kept only if its description is longer than one character and it is not
            // featured; for example, a null description, a description of "A" or a featured
            // product is dropped.
            if (!TextUtils.isEmpty(product.getDescription()) && product.getDescription().length() > 1 && !product.isFeatured()) {
                refinedProducts.add(product);
            }
        }
        this.fragment.productAdapter.setProducts(refinedProducts, false);
    }
}
