/*
 * Wraps a single HTML string, read back through getHTML.
 */
package com.lorvarex.networking.responses;

public class GiftDetailResponse {
    private String HTML;

    public GiftDetailResponse() {
    }

    public String getHTML() {
        return HTML;
    }
}
