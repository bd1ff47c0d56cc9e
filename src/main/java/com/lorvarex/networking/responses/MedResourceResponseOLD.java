/*
 * Holds one page of resource results together with a count and next and previous links.
 * getMedNames flattens the page into a list of upper-cased names.
 */
package com.lorvarex.networking.responses;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MedResourceResponseOLD {
    private int count;
    private String next;
    private String previous;

    private List<ResourceResponse> results;

    public MedResourceResponseOLD() {
    }

    public int getCount() {
        return count;
    }

    /**
     * Builds a new list on every call and upper-cases each name with the default locale, so
     * "aspirin" becomes "ASPIRIN". results and every name in it must be non-null.
     */
    @NonNull
    public List<String> getMedNames() {
        final ArrayList<String> meds = new ArrayList<>();

        for (MedResourceResponseOLD.ResourceResponse resource : results) {
            String medName = resource.name;
            medName = medName.toUpperCase();

            meds.add(medName);
        }

        return meds;
    }

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }

    public static class ResourceResponse {
        public String name;

        public ResourceResponse() {
        }
    }
}
