/*
 * Describes the outcome of a gift claim: level, winner id, card amount, trigger tags, product and
 * gift identifiers, claim date, error message and a result code. Most JSON keys are snake_case and
 * are mapped by annotation. The result arrives as a string and is read as an int through
 * getResult.
 */
package com.lorvarex.networking.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.joda.time.DateTime;

public class GiftClaimResponse {
    private int level;
    private String winnerid;
    /**
     * The boxed Double and Integer fields stay null when their key is absent, unlike the primitive
     * level, which defaults to 0.
     */
    @JsonProperty("gift_card_amount")
    private Double giftCardAmount;
    @JsonProperty("trigger_tags")
    private List<String> triggerTags;
    @JsonProperty("product_slug")
    private String productSlug;
    @JsonProperty("direct_gift_id")
    private String directGiftId;
    @JsonProperty("gift_company_id")
    private Integer giftCompanyId;
    private String result;
    @JsonProperty("date_claimed")
    private DateTime dateClaimed;
    @JsonProperty("error_message")
    private String errorMessage;

    public GiftClaimResponse() {
    }

    public DateTime getDateClaimed() {
        return dateClaimed;
    }

    public String getDirectGiftId() {
        return directGiftId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Double getGiftCardAmount() {
        return giftCardAmount;
    }

    public Integer getGiftCompanyId() {
        return giftCompanyId;
    }

    public int getLevel() {
        return level;
    }

    public String getProductSlug() {
        return productSlug;
    }

    /**
     * Parses the stored string with Integer.valueOf, so "1" gives 1. A missing result throws
     * IllegalStateException, and a non-numeric one throws NumberFormatException.
     */
    public int getResult() {
        if (result == null) {
            throw new IllegalStateException("result missing from gift claim response");
        }
        return Integer.valueOf(result);
    }

    public List<String> getTriggerTags() {
        return triggerTags;
    }

    public String getWinnerid() {
        return winnerid;
    }
}
