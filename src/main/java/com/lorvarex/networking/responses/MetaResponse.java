/*
 * Holds pagination metadata: the page limit, next and previous page references and the total
 * count. toString prints all four.
 */
package com.lorvarex.networking.responses;

public class MetaResponse {
    private int limit;
    private String next;
    private String previous;
    private int totalCount;

    public MetaResponse() {
    }

    public int getLimit() {
        return limit;
    }

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MetaResponse{");
        sb.append("limit=").append(limit);
        // next and previous are wrapped in quotes, so an absent link prints as 'null'.
        sb.append(", next='").append(next).append('\'');
        sb.append(", previous='").append(previous).append('\'');
        sb.append(", totalCount=").append(totalCount);
        sb.append('}');

        return sb.toString();
    }
}
