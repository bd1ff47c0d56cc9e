/*
 * Holds one product record read from a JSON response, with Jackson @JsonProperty annotations
 * binding the server's underscore and hyphen keys onto camelCase fields. Callers read values
 * through getters only, and toString prints the fields for logging. The class implements
 * Serializable, so every field type, including the joda DateTime, must stay serializable.
 */
package com.lorvarex.networking.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.joda.time.DateTime;

@SuppressWarnings("unused")
public class ProductResponse implements Serializable {

    private int id;
    private String description;
    /**
     * The short_description key fills this field, but no getter exposes it, so it shows up only in
     * toString.
     */
    @JsonProperty("short_description")
    private String shortDescription;
    private String name;
    /**
     * This key uses a hyphen while most keys here use underscores, so the annotation must match
     * the server's spelling character for character.
     */
    @JsonProperty("detail-title")
    private String detailTitle;
    private boolean featured;
    @JsonProperty("featured-title")
    private String featuredTitle;
    @JsonProperty("feature_image")
    private String featureImage;
    /**
     * The JSON key and the Java name differ here, so only this annotation keeps
     * feature_image_iphone5 bound to featureImageHdpi and its getter.
     */
    @JsonProperty("feature_image_iphone5")
    private String featureImageHdpi;
    private String thumbnail;
    @JsonProperty("large_image")
    private String largeImage;
    @JsonProperty("card_image_url")
    private String cardImageUrl;
    private String giftCard;
    private String finePrint;
    /**
     * The date_expire value has to be convertible to a joda DateTime by the serializer that reads
     * this class.
     */
    @JsonProperty("date_expire")
    private DateTime dateExpire;

    public String getCardImageUrl() {
        return cardImageUrl;
    }

    public DateTime getDateExpire() {
        return dateExpire;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailTitle() {
        return detailTitle;
    }

    public String getFeatureImage() {
        return featureImage;
    }

    public String getFeatureImageHdpi() {
        return featureImageHdpi;
    }

    public String getFeaturedTitle() {
        return featuredTitle;
    }

    public String getFinePrint() {
        return finePrint;
    }

    public String getGiftCard() {
        return giftCard;
    }

    public int getId() {
        return id;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isFeatured() {
        return featured;
    }

    @Override
    public String toString() {
        // Prints every field except cardImageUrl. Strings are wrapped in single quotes, and a null
        // field prints as null inside them.
        final StringBuilder sb = new StringBuilder("ProductResponse{");
        sb.append("id=").append(id);
        sb.append(", description='").append(description).append('\'');
        sb.append(", shortDescription='").append(shortDescription).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", detailTitle='").append(detailTitle).append('\'');
        sb.append(", featured=").append(featured);
        sb.append(", featuredTitle='").append(featuredTitle).append('\'');
        sb.append(", featureImage='").append(featureImage).append('\'');
        sb.append(", featureImageHdpi='").append(featureImageHdpi).append('\'');
        sb.append(", thumbnail='").append(thumbnail).append('\'');
        sb.append(", largeImage='").append(largeImage).append('\'');
        sb.append(", giftCard='").append(giftCard).append('\'');
        sb.append(", finePrint='").append(finePrint).append('\'');
        // dateExpire is appended through DateTime.toString, which gives its ISO form.
        sb.append(", dateExpire='").append(dateExpire).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
