/*
 * Pagination query map for pharmacy details. When a minimum date is given it also sets
 * last_updated_on, formatted via DateUtil.now.
 */
package com.lorvarex.networking.requests;

import androidx.annotation.Nullable;

import com.lorvarex.util.DateUtil;

import org.joda.time.LocalDate;

public class PharmacyDetailRequest extends PaginationRequest {
    public PharmacyDetailRequest(@Nullable final LocalDate minUpdateTime, final String nextPageUrl) {
        // nextPageUrl must not be null, because PaginationRequest calls indexOf on it.
        super(nextPageUrl);

        if (minUpdateTime == null) {
            return;
        }
        put("last_updated_on", minUpdateTime.toString(DateUtil.now));
    }
}
