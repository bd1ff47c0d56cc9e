/*
 * Carries a versioned drug list: the version number, the drug database as one string and an lxf
 * string.
 */
package com.lorvarex.networking.responses;

public class DrugListResponse {
    private int versionNumber;
    private String drugDB;
    private String lxf;

    public DrugListResponse() {}

    public String getDrugDB() {
        return drugDB;
    }

    public String getLxf() {
        return lxf;
    }

    public int getVersionNumber() {
        return versionNumber;
    }
}
