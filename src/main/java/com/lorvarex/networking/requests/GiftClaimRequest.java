package com.lorvarex.networking.requests;

import java.util.HashMap;

/**
 * A map of values required to claim a gift
 */
public class GiftClaimRequest extends HashMap<String, Object> {
    /**
     * A null id leaves its key out rather than sending null.
     */
    public GiftClaimRequest(final Integer productId, final Integer winnerId) {
        if (productId != null) {
            put("product_id", productId);
        }
        if (winnerId != null) {
            put("winnerid", winnerId);
        }
    }
}
