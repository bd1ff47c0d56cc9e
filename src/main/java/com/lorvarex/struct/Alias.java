/*
 * Pairs an alternate drug name with a number string; the Drug link stays null until setDrug is
 * called. getNamesForCollection maps a list of aliases to their upper-cased names.
 */
package com.lorvarex.struct;

import com.lorvarex.domain.Drug;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Alias implements Serializable {

    /**
     * Java serialization writes this field as well, so any Drug set here must itself be
     * Serializable.
     */
    private Drug drug;
    private String name;
    private String lexicompNo;

    public Alias(String name, String lexicompNo) {
        this.name = name;
        this.lexicompNo = lexicompNo;
    }

    public static List<String> getNamesForCollection(List<Alias> aliases) {
        List<String> result = new ArrayList<>();

        for (Alias alias : aliases) {
            // Keeps input order and duplicates, and toUpperCase uses the default locale. A null
            // list or a null name throws NullPointerException.
            result.add(alias.getName().toUpperCase());
        }

        return result;
    }

    public Drug getDrug() {
        return drug;
    }

    public String getLexicompNo() {
        return lexicompNo;
    }

    public String getName() {
        return name;
    }

    public void setDrug(Drug drug) {
        this.drug = drug;
    }

    public void setLexicompNo(String lexicompNo) {
        this.lexicompNo = lexicompNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return new StringBuilder("Alias{name='")
                .append(name).append('\'')
                .append(", lexicompNo='").append(lexicompNo).append('\'')
                .append('}')
                .toString();
    }

}
