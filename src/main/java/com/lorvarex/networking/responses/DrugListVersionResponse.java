/*
 * Holds only a drug list version number, without the list itself.
 */
package com.lorvarex.networking.responses;

public class DrugListVersionResponse {
    public int versionNumber;

    public DrugListVersionResponse() {}

    public int getVersionNumber() {
        return versionNumber;
    }
}
