package com.lorvarex.networking.requests;

import androidx.annotation.NonNull;

import com.lorvarex.domain.LilMed;

import java.util.HashMap;

/**
 * A map of values required for med data.
 */
public class MedDataRequest extends HashMap<String, String> {
    public MedDataRequest(@NonNull final LilMed med) {
        super();
        // Lower-case keys, unlike the medName/medId keys used by the interaction requests.
        put("medname", med.getName());
        put("medid", med.getLexicompNo());
    }
}
