/*
 * Holds a pharmacy's name, address parts, phone, website, npi value and PharmacyType, and exposes
 * them only through getters.
 */
package com.lorvarex.struct;

import com.lorvarex.globals.enums.PharmacyType;

public class PharmacyInfo {

    private String addressLine_1;
    private String addressLine_2;
    private String city;
    private String name;
    private String npi;
    private String phoneNumber;
    private String state;
    private String website;
    private String zip;
    private PharmacyType type;

    /**
     * getAddressLine1 and getAddressLine2 read the underscore-named fields addressLine_1 and
     * addressLine_2.
     */
    public String getAddressLine1() {
        return addressLine_1;
    }

    public String getAddressLine2() {
        return addressLine_2;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public String getNpi() {
        return npi;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getState() {
        return state;
    }

    public PharmacyType getType() {
        return type;
    }

    public String getWebsite() {
        return website;
    }

    public String getZip() {
        return zip;
    }

}
