/*
 * Generic page wrapper that pairs MetaResponse paging data with the list of objects of type T on
 * that page.
 */
package com.lorvarex.networking.responses;

import java.util.List;

public class PaginationResponse<T> {
    private MetaResponse meta;
    private List<T> objects;

    public PaginationResponse() {
    }

    public MetaResponse getMeta() {
        return meta;
    }

    public List<T> getObjects() {
        return objects;
    }
}
