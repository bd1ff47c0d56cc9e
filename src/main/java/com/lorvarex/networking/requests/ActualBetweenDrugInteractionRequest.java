/*
 * Builds the URL for an actual interaction check between one stored med and one alias. Each
 * becomes a map of name and getLexicompNo value under medName and medId. The two-element list is
 * serialized, URL-encoded and appended after d=.
 */
package com.lorvarex.networking.requests;

import com.lorvarex.globals.Const;
import com.lorvarex.MangoApp;
import com.lorvarex.domain.LilMed;
import com.lorvarex.struct.Alias;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActualBetweenDrugInteractionRequest {
    private LilMed medDetail;
    private Alias alias;
    private static final String PARAM_MED_NAME = "medName";
    private static final String PARAM_MED_ID = "medId";
    private static final String TAG = "InteractionBetweenMeds";

    public ActualBetweenDrugInteractionRequest (LilMed medDetail, Alias alias) {

        this.medDetail = medDetail;
        this.alias = alias;
    }

    public String getUrl() {
        // The meds are sent as URL-encoded JSON in the "d" query parameter.
        String url = Const.API_ORIGIN + "/diapi/alert/ddi_actual/?format=json&d=";

        // The order is fixed: the med first, then the alias.
        List<Map<String, String>> params = new ArrayList<Map<String, String>>();
        Map<String, String> med1 = new HashMap<String, String>();
        med1.put(PARAM_MED_NAME, medDetail.getName());
        med1.put(PARAM_MED_ID,medDetail.getLexicompNo());
        params.add(med1);
        Map<String, String> med2 = new HashMap<String, String>();
        med2.put(PARAM_MED_NAME, alias.getName());
        med2.put(PARAM_MED_ID, alias.getLexicompNo());
        params.add(med2);
        String value = MangoApp.instance.component.getSerializer().serialize(params);
        // If serializing or encoding throws, the exception is dropped and the returned URL ends at
        // d= with no value.
        try {
            url += URLEncoder.encode(value, "UTF-8");
        } catch(Exception e) {
        }

        return url;
    }
}
