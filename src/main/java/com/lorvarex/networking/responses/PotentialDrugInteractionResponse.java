/*
 * Models potential interactions for a drug list: OTC-OTC and RX-OTC groups, food interactions,
 * disclaimers, leaflets and the list version. Grouped data arrives inside envelope objects that
 * carry a count and an objects map. The getters unwrap these envelopes so callers receive the maps
 * directly. The single InteractionResponse type is used by every section.
 */
package com.lorvarex.networking.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class PotentialDrugInteractionResponse {
    private PotentialResponse potential;
    private SingleObjectMapResponse food;
    private String drugListVersion;
    /**
     * disclaimer and leaflet are plain maps returned as they are, while food and potential are
     * envelopes that their getters unwrap.
     */
    private Map<String, InteractionResponse> disclaimer;
    private Map<String, List<InteractionResponse>> leaflet;

    public PotentialDrugInteractionResponse() {
    }

    public Map<String, InteractionResponse> getDisclaimer() {
        return disclaimer;
    }

    public Map<String, InteractionResponse> getFood() {
        return (food == null) ? null : food.getObjects();
    }

    public Map<String, List<InteractionResponse>> getLeaflets() {
        return leaflet;
    }

    /**
     * Checks both the potential envelope and its OTC-OTC group and returns null if either is
     * missing, so a response without OTC-OTC data gives null rather than an empty map.
     */
    public Map<String, List<InteractionResponse>> getOtcOtc() {
        return (potential == null || potential.getOtcOtc() == null) ? null : potential.getOtcOtc().getObjects();
    }

    /**
     * Applies the same two null checks to the RX-OTC group.
     */
    public Map<String, List<InteractionResponse>> getRxOtc() {
        return (potential == null || potential.getRxOtc() == null) ? null : potential.getRxOtc().getObjects();
    }

    /**
     * Besides the two-drug fields, this record carries url, header and medName, and only the first
     * drug has an rxotc field.
     */
    public static class InteractionResponse {
        private String drugname1;
        private String drugname2;
        private String drugalias1;
        private String drugalias2;
        private String drugid1;
        private String drugid2;
        private String body;
        private String drug1rxotc;
        private String url;
        private String header;
        private String medName;

        public InteractionResponse() {
        }

        public String getBody() {
            return body;
        }

        public String getDrug1RxOtc() {
            return drug1rxotc;
        }

        public String getDrugAlias1() {
            return drugalias1;
        }

        public String getDrugAlias2() {
            return drugalias2;
        }

        public String getDrugId1() {
            return drugid1;
        }

        public String getDrugId2() {
            return drugid2;
        }

        public String getDrugName1() {
            return drugname1;
        }

        public String getDrugName2() {
            return drugname2;
        }

        public String getHeader() {
            return header;
        }

        public String getMedName() {
            return medName;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class PotentialResponse {
        /**
         * OTC-OTC and RX-OTC contain hyphens, which Java field names cannot hold, so these
         * annotations bind the keys to the two fields.
         */
        @JsonProperty("OTC-OTC")
        private ListObjectMapResponse otcOtc;
        @JsonProperty("RX-OTC")
        private ListObjectMapResponse rxOtc;

        public PotentialResponse() {
        }

        public ListObjectMapResponse getOtcOtc() {
            return otcOtc;
        }

        public ListObjectMapResponse getRxOtc() {
            return rxOtc;
        }
    }

    /**
     * Maps each key to a list of interactions and backs both potential groups. count is taken as
     * given and is not checked against the map size.
     */
    public static class ListObjectMapResponse {
        private Map<String, List<InteractionResponse>> objects;
        private int count;

        public ListObjectMapResponse() {
        }

        public int getCount() {
            return count;
        }

        public Map<String, List<InteractionResponse>> getObjects() {
            return objects;
        }
    }

    /**
     * Like ListObjectMapResponse, except that each key maps to a single interaction; it backs the
     * food section.
     */
    public static class SingleObjectMapResponse {
        private Map<String, InteractionResponse> objects;
        private int count;

        public SingleObjectMapResponse() {
        }

        public int getCount() {
            return count;
        }

        public Map<String, InteractionResponse> getObjects() {
            return objects;
        }
    }
}
