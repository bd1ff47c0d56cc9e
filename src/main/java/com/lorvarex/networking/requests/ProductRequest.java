/*
 * Product query map built on the next-page parameters. os is always set to android, and partner
 * and level are added only when given.
 */
package com.lorvarex.networking.requests;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class ProductRequest extends PaginationRequest {
    public ProductRequest(@Nullable final String partner, @Nullable final Integer level,
                            final String nextPageUrl) {
        super(nextPageUrl);
        // These are set after the next-page parameters, so they replace any same-named values
        // copied from the URL.
        put("os", "android");
        if (!TextUtils.isEmpty(partner)) {
            put("partner", partner);
        }
        if (level != null) {
            put("level", level);
        }
    }
}
