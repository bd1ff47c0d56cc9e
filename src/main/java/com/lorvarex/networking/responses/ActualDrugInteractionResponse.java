/*
 * Models the actual-interaction result for a drug list. It holds a count, the drug-list version
 * and an envelope whose object list carries pairwise interaction records. getActualInteractions
 * unwraps that envelope so callers get the list directly. Each record names two drugs by id, alias
 * and name, with an int severity and a text body.
 */
package com.lorvarex.networking.responses;

import java.util.List;

public class ActualDrugInteractionResponse {
    private int count;
    private String drugListVersion;
    private ListObjectMapResponse actual;

    public ActualDrugInteractionResponse() {
    }

    /**
     * Returns null when the envelope is absent; otherwise it returns whatever list the envelope
     * holds, which may itself be null.
     */
    public List<InteractionResponse> getActualInteractions() {
        return (actual == null) ? null : actual.getObjects();
    }

    public int getCount() {
        return count;
    }

    public String getDrugListVersion() {
        return drugListVersion;
    }

    public static class InteractionResponse {
        private String drugid1;
        private String drugid2;
        private String drugalias1;
        private String drugalias2;
        private String drugname1;
        private String drugname2;
        /**
         * severity is a primitive int, so a record without it reads as 0.
         */
        private int severity;
        private String body;

        public InteractionResponse() {
        }

        public String getBody() {
            return body;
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

        public int getSeverity() {
            return severity;
        }
    }

    /**
     * Nothing shown constructs this envelope, and its private constructor leaves creation to
     * reflective deserialization. Its count is held apart from the outer count.
     */
    public static class ListObjectMapResponse {
        private int count;
        private List<InteractionResponse> objects;

        private ListObjectMapResponse() {
        }

        public int getCount() {
            return count;
        }

        public List<InteractionResponse> getObjects() {
            return objects;
        }
    }
}
