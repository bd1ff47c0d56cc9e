/*
 * Builds the URL for an actual interaction check across a list of meds. One medName/medId map is
 * added per med, in list order, then serialized, URL-encoded and appended after d=.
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

public class ActualDrugInteractionRequest {
    private List<LilMed> meds;

    private static final String TAG = "ActualDrugInteraction";

    public ActualDrugInteractionRequest(List<LilMed> meds) {
        this.meds = meds;
    }

    public String getUrl() {
        // The meds are sent as URL-encoded JSON in the "d" query parameter.
        String url = Const.API_ORIGIN + "/diapi/alert/ddi_actual/?format=json&d=";

        List<Map<String, String>> params = new ArrayList<Map<String, String>>();
        // A null list throws here, because the loop sits outside the try.
        for (LilMed med:meds) {
            Map<String, String> medParams = new HashMap<String, String>();
            medParams.put("medName", med.getName());
            medParams.put("medId", med.getLexicompNo());
            params.add(medParams);
        }
        String value = MangoApp.instance.component.getSerializer().serialize(params);
        // Any failure while serializing or encoding is swallowed, leaving the URL ending at d=.
        try {
            url += URLEncoder.encode(value, "UTF-8");
        } catch(Exception e) {
        }

        return url;
    }
}
