package com.lorvarex.networking.requests;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * A map of values required to get a partner's rewards
 */
public class PartnerRewardsRequest extends HashMap<String, Object> {

    /**
     * Both are required. The level is stored as an Integer, not a string.
     */
    public PartnerRewardsRequest(@NonNull final String partner, @NonNull final Integer level) {
        super();
        put("level", level);
        put("partner", partner);
    }
}
