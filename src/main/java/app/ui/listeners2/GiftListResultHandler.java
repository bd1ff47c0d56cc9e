/*
 * RxJava consumer that receives the full product list, keeps only products that are not featured
 * and have a detail title, stores them on the gift list fragment, and then builds the fragment's
 * list.
 */
package app.ui.listeners2;

import com.lorvarex.networking.responses.ProductResponse;
import com.lorvarex.ui.fragments.GiftListFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class GiftListResultHandler implements Consumer {
    public final GiftListFragment fragment;

    public GiftListResultHandler(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        List<ProductResponse> allProducts = (List<ProductResponse>) obj;
        Objects.requireNonNull(this.fragment);
        GiftListFragment fragment = this.fragment;

        // A fresh list replaces any earlier one, so repeated results do not pile up; an empty
        // input leaves an empty list when setupList runs.
        fragment.products = new ArrayList<>();

        for (ProductResponse product : allProducts) {
            if (!product.isFeatured() && product.getDetailTitle() != null) {
                fragment.products.add(product);
            }
        }

        fragment.setupList();
    }
}
