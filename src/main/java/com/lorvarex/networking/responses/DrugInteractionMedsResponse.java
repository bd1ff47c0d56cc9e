/*
 * Groups interaction results for several medications. It maps each drug id to that drug's OTC
 * interaction maps and also keeps a flat list of pairwise medication interactions. The fields are
 * public and are exposed by getters as well.
 */
package com.lorvarex.networking.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class DrugInteractionMedsResponse {
    public Map<String, InteractionsResponse> drugId;
    public List<MedInteractionResponse> medInteractions;

    public DrugInteractionMedsResponse() {
    }

    public Map<String, InteractionsResponse> getDrugId() {
        return drugId;
    }

    public List<MedInteractionResponse> getMedInteractions() {
        return medInteractions;
    }

    public static class InteractionsResponse {
        /**
         * The JSON keys contain hyphens, which Java identifiers cannot hold, so these annotations
         * bind otc-otcInteractions and rx-otcInteractions to the fields.
         */
        @JsonProperty("otc-otcInteractions")
        public Map<String, OtcInteractionResponse> otcInteractions;
        @JsonProperty("rx-otcInteractions")
        public Map<String, OtcInteractionResponse> rxInteractions;

        public InteractionsResponse() {
        }

        public Map<String, OtcInteractionResponse> getOtcInteractions() {
            return otcInteractions;
        }

        public Map<String, OtcInteractionResponse> getRxInteractions() {
            return rxInteractions;
        }
    }
}
