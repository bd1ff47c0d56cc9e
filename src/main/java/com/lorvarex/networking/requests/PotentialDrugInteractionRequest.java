/*
 * Builds the URL for a potential interaction lookup for a single med. A one-element list holding
 * its medName and medId is serialized, URL-encoded and appended after the leaflet=1 flag and d=.
 */
package com.lorvarex.networking.requests;

import com.lorvarex.globals.Const;
import com.lorvarex.MangoApp;
import com.lorvarex.domain.LilMed;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PotentialDrugInteractionRequest {
    private LilMed medDetail;

    private static final String TAG = "PotentialDrugInteractio";

    public PotentialDrugInteractionRequest(LilMed medDetail) {
        this.medDetail = medDetail;
    }

    public String getUrl() {
        // The med is sent as URL-encoded JSON in the "d" query parameter.
        String url = Const.API_ORIGIN + "/diapi/alert/ddi_potential/?format=json&leaflet=1&d=";

        List<Map<String, String>> params = new ArrayList<Map<String, String>>();
        Map<String, String> med1 = new HashMap<String, String>();
        med1.put("medName", medDetail.getName());
        med1.put("medId",medDetail.getLexicompNo());
        params.add(med1);
        String value = MangoApp.instance.component.getSerializer().serialize(params);
        // A failure while serializing or encoding is swallowed, and the URL then ends at d=.
        try {
            url += URLEncoder.encode(value, "UTF-8");
        } catch(Exception e) {
        }

        return url;
    }
}
