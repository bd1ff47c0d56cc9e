/*
 * Holds one OTC interaction entry as three strings: an rxotc status, a drug list and an ingredient
 * id. The drug list stays a single string and is not split here.
 */
package com.lorvarex.networking.responses;

public class OtcInteractionResponse {
    private String rxotcStatus;
    private String drugList;
    private String ingredientId;

    public OtcInteractionResponse() {
    }

    public String getDrugList() {
        return drugList;
    }

    public String getIngredientId() {
        return ingredientId;
    }

    public String getRxotcStatus() {
        return rxotcStatus;
    }
}
