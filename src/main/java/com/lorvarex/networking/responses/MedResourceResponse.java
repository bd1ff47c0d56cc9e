/*
 * Holds a single resource name in a public field that getName also returns.
 */
package com.lorvarex.networking.responses;

public class MedResourceResponse {
    public String name;

    public MedResourceResponse() {
    }

    public String getName() {
        return name;
    }
}
