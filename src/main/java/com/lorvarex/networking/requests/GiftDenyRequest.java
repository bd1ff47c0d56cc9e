package com.lorvarex.networking.requests;

import com.lorvarex.domain.MangoORM;

import java.util.HashMap;

/**
 * A map of values required to deny a gift
 */

public class GiftDenyRequest extends HashMap<String, Object> {
    public GiftDenyRequest(final Integer winnerId) {
        // Needs a current user. The winner id is added only when it is non-null.
        put("user", MangoORM.getUser().getIden());
        if (winnerId != null) {
            put("winnerid", winnerId);
        }
    }
}
