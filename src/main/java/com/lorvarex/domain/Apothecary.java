/*
 * Stores the drug list as one text blob, one drug per line with pipe-separated fields and the drug
 * name first, and derives two in-memory indexes from it. One index maps an upper-cased name to its
 * whole line, the other maps a normalized name to the upper-cased name. Lookups rebuild these
 * indexes lazily when they are empty. The no-argument constructor seeds the blob from the bundled
 * raw resource when it is empty, and both setters call edit().
 */
package com.lorvarex.domain;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JacksonInject;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.networking.responses.DrugListResponse;
import com.lorvarex.nosql.Anchor;
import com.lorvarex.util.FileUtil;
import com.lorvarex.util.MedSearchUtil;
import com.lorvarex.util.RequiresTransaction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Apothecary extends Anchor {

    private static final String TAG = "Apothecary";

    private int version;
    private String drugDB;

    /**
     * Derived from drugDB and never saved; buildLookups is the only place that fills them.
     */
    private transient Map<String, String> drugEntries;
    private transient Map<String, String> normalizedDrugNames;

    @JsonCreator
    public Apothecary(@JacksonInject("forLoad") boolean forLoad) {
        super(forLoad);
        // Creates the maps right away so they are never null, even before any drug text is loaded.
        wipe();
    }

    @RequiresTransaction
    private void loadLocalDrugDB() {
        // Keeps text that is already present, so the bundled resource only fills an empty
        // database.
        if (!TextUtils.isEmpty(drugDB)) return;
        DrugListResponse drugList = FileUtil.readRawResource(R.raw.drugs, MangoApp.instance, DrugListResponse.class);
        setDrugDB(drugList.getDrugDB());
        setVersion(drugList.getVersionNumber());
        drugList.getVersionNumber();
    }

    private void wipe() {
        drugEntries = new HashMap<>();
        normalizedDrugNames = new HashMap<>();
    }

    public void buildLookups() {
        wipe();
        if (TextUtils.isEmpty(drugDB)) return;
        // Handles both \n and \r\n line endings, so "ASPIRIN|a\r\nIBU|b" gives two lines.
        List<String> pipes = Arrays.asList(drugDB.split("\\r?\\n"));
        for (String pipe: pipes) {
            String[] split = pipe.split("\\|");
            // The first pipe field is the name, e.g. "ASPIRIN" from "ASPIRIN|a".
            String drugName = split[0];
            // If a name appears twice, the later line replaces the earlier one.
            drugEntries.put(drugName.toUpperCase(), pipe);
            normalizedDrugNames.put(MedSearchUtil.normalizeQuery(drugName), drugName.toUpperCase());
        }
    }

    public Drug getDrugByName(String name) {
        if (TextUtils.isEmpty(name)) return null;
        // Rebuilds lazily, and this also covers an empty drugDB.
        if (drugEntries.isEmpty()) buildLookups();
        // Matching ignores case: "aspirin" is upper-cased to "ASPIRIN" before the lookup.
        String drugEntry = drugEntries.get(name.toUpperCase());
        if (drugEntry != null) return Drug.from(drugEntry);
        return null;
    }

    public String getNameFromNormalizedName(String normalizedName) {
        return normalizedDrugNames.get(normalizedName);
    }

    public List<String> getNormalizedDrugNames() {
        if (normalizedDrugNames.isEmpty()) buildLookups();
        List<String> result = new ArrayList<>(normalizedDrugNames.keySet());
        return result;
    }

    public int getVersion() {
        return version;
    }

    public boolean hasDrugs() {
        return drugDB != null && !drugDB.isEmpty();
    }

    public void setDrugDB(String drugDB) {
        this.drugDB = drugDB;
        // Rebuilds at once so the indexes always match the new text.
        buildLookups();
        edit();
    }

    public void setVersion(int version) {
        this.version = version;
        edit();
    }

    public Apothecary() {
        this(false);
        // Runs after the Jackson-style constructor has set up empty maps.
        loadLocalDrugDB();
    }

}
