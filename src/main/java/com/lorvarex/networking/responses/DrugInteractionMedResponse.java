/*
 * Holds interaction data for one medication: its name and id, food and leaflet text, a disclaimer,
 * and three maps of interactions keyed by string. Getters flatten the nested med and disclaimer
 * objects and return null when the nested object is missing, so callers need not check for it
 * themselves.
 */
package com.lorvarex.networking.responses;

import java.util.Map;

public class DrugInteractionMedResponse {
    private MedResponse med;
    private String drugListVersion;
    private String food;
    private String leaflet;
    private DisclaimerResponse disclaimer;
    /**
     * medInteractions holds full pairwise records, while the two OTC maps hold the lighter
     * OtcInteractionResponse entries of status, drug list and ingredient.
     */
    private Map<String, MedInteractionResponse> medInteractions;
    private Map<String, OtcInteractionResponse> otcInteractions;
    private Map<String, OtcInteractionResponse> rxOtcInteractions;

    public DrugInteractionMedResponse() {
    }

    public String getDisclaimerBody() {
        return disclaimer == null ? null : disclaimer.body;
    }

    public String getDisclaimerHeader() {
        return disclaimer == null ? null : disclaimer.header;
    }

    public String getDrugListVersion() {
        return drugListVersion;
    }

    public String getFood() {
        return food;
    }

    public String getLeaflet() {
        return leaflet;
    }

    public String getMedId() {
        return med == null ? null : med.medId;
    }

    public Map<String, MedInteractionResponse> getMedInteractions() {
        return medInteractions;
    }

    public String getMedName() {
        return med == null ? null : med.medName;
    }

    public Map<String, OtcInteractionResponse> getOtcInteractions() {
        return otcInteractions;
    }

    public Map<String, OtcInteractionResponse> getRxOtcInteractions() {
        return rxOtcInteractions;
    }

    /**
     * MedResponse and DisclaimerResponse use public fields so that the outer getters can read them
     * directly.
     */
    public static class MedResponse {
        public String medName;
        public String medId;

        public MedResponse() {
        }
    }

    public static class DisclaimerResponse {
        public String header;
        public String body;

        public DisclaimerResponse() {
        }
    }
}
