/*
 * Describes one interaction between two drugs, each given by name, id and its drugNrxotc string,
 * with an int severity and a text body.
 */
package com.lorvarex.networking.responses;

public class MedInteractionResponse {
    private String drugname1;
    private String drugid1;
    private String drugname2;
    private String drugid2;
    /**
     * severity is a primitive int, so an absent value reads as 0.
     */
    private int severity;
    private String body;
    private String drug1rxotc;
    private String drug2rxotc;

    public MedInteractionResponse() {
    }

    public String getBody() {
        return body;
    }

    public String getDrug1rxotc() {
        return drug1rxotc;
    }

    public String getDrug2rxotc() {
        return drug2rxotc;
    }

    public String getDrugid1() {
        return drugid1;
    }

    public String getDrugid2() {
        return drugid2;
    }

    public String getDrugname1() {
        return drugname1;
    }

    public String getDrugname2() {
        return drugname2;
    }

    public int getSeverity() {
        return severity;
    }
}
