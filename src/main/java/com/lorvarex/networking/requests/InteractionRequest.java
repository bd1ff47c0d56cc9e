/*
 * Body naming two meds, serialized under the keys nameView and otherMedName.
 */
package com.lorvarex.networking.requests;

import com.fasterxml.jackson.annotation.JsonProperty;

public class InteractionRequest {

    public InteractionRequest(final String medName, final String otherMedName) {
        this.medName = medName;
        this.otherMedName = otherMedName;
    }

    /**
     * Leaves medName null; only otherMedName is set.
     */
    public InteractionRequest(final String otherMedName) {
        this(null, otherMedName);
    }
    @JsonProperty("nameView")
    private String medName;
    @JsonProperty("otherMedName")
    private String otherMedName;
}
