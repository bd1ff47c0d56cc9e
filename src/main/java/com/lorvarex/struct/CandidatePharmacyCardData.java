/*
 * Groups medication ids under one pharmacy card, which is either a candidate built from
 * PharmacyInfo alone or one tied to an existing Pharmacy by id. The candidate constructor starts
 * medIDs with one id, and addMedID appends more ids without duplicates. getPharmacy resolves the
 * stored id through MangoORM's current user on each call.
 */
package com.lorvarex.struct;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Pharmacy;

import java.util.ArrayList;
import java.util.List;

public class CandidatePharmacyCardData {

    private String pharmacyID;  //null when candidate pharmacy
    private List<String> medIDs;
    private PharmacyInfo pharmacyInfo;

    //candidate constructor
    public CandidatePharmacyCardData(PharmacyInfo pharmacyInfo, Pharmacy pharmacy, String medID) {
        // A null pharmacy leaves pharmacyID null, so hasExistingPharmacy is false and getPharmacy
        // returns null.
        if (pharmacy != null) {
            this.pharmacyID = pharmacy.getIden();
        }
        this.pharmacyInfo = pharmacyInfo;
        this.medIDs = new ArrayList<>();
        this.medIDs.add(medID);
    }

    /**
     * Jackson builds instances through this constructor. medIDs stays null here, so getMedIDs
     * returns null and addMedID throws NullPointerException on such an instance.
     */
    @JsonCreator
    public CandidatePharmacyCardData(@JsonProperty("pharmacyInfo") PharmacyInfo pharmacyInfo,
                                     @JsonProperty("pharmacyID") String pharmacyID) {
        this.pharmacyInfo = pharmacyInfo;
        this.pharmacyID = pharmacyID;
    }

    public void addMedID(String medID) {
        // The contains check skips repeats, so adding "a" twice leaves one entry.
        if (!medIDs.contains(medID)) {
            medIDs.add(medID);
        }
    }

    public List<String> getMedIDs() {
        return this.medIDs;
    }

    public Pharmacy getPharmacy() {
        return pharmacyID == null ? null : MangoORM.getUser().getPharmacyFromID(pharmacyID);
    }

    public String getPharmacyID() {
        return pharmacyID;
    }

    public PharmacyInfo getPharmacyInfo() {
        return pharmacyInfo;
    }

    public boolean hasExistingPharmacy() {
        return pharmacyID != null;
    }

    @Override
    public String toString() {
        return new StringBuilder("CandidatePharmacyCardData{pharmacyID='")
                .append(pharmacyID).append('\'')
                .append(", medIDs=").append(medIDs)
                .append(", pharmacyInfo=").append(pharmacyInfo)
                .append('}')
                .toString();
    }
}
