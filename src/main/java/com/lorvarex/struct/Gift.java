/*
 * Mutable bean describing one gift for list, detail, card and featured displays: an identifier,
 * titles, content, image URLs and a featured flag. There is no constructor, so every string starts
 * null and featured starts false until set.
 */
package com.lorvarex.struct;

public class Gift {

    private String giftNo;
    /**
     * This field and ListViewTitle begin with a capital letter, while their getters and setters
     * use ordinary camel-case names. Code that looks up fields by name must use the capitalised
     * form.
     */
    private String ListViewImageUrl;
    private String giftCardImageUrl;
    private String detailViewTitle;
    private String detailViewContent;
    private String detailViewImageUrl;
    private String featureTitle;
    private String featuredImageUrl;
    private String ListViewTitle;
    private boolean featured;

    public String getDetailViewContent() {
        return detailViewContent;
    }

    public String getDetailViewImageUrl() {
        return detailViewImageUrl;
    }

    public String getDetailViewTitle() {
        return detailViewTitle;
    }

    public String getFeatureTitle() {
        return featureTitle;
    }

    public String getFeaturedImageUrl() {
        return featuredImageUrl;
    }

    public String getGiftCardImageUrl() {
        return giftCardImageUrl;
    }

    public String getGiftNo() {
        return giftNo;
    }

    public String getListViewImageUrl() {
        return ListViewImageUrl;
    }

    public String getListViewTitle() {
        return ListViewTitle;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setDetailViewContent(String detailViewContent) {
        this.detailViewContent = detailViewContent;
    }

    public void setDetailViewImageUrl(String detailViewImageUrl) {
        this.detailViewImageUrl = detailViewImageUrl;
    }

    public void setDetailViewTitle(String detailViewTitle) {
        this.detailViewTitle = detailViewTitle;
    }

    public void setFeatureTitle(String featureTitle) {
        this.featureTitle = featureTitle;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setFeaturedImageUrl(String featuredImageUrl) {
        this.featuredImageUrl = featuredImageUrl;
    }

    public void setGiftCardImageUrl(String giftCardImageUrl) {
        this.giftCardImageUrl = giftCardImageUrl;
    }

    public void setGiftNo(String giftNo) {
        this.giftNo = giftNo;
    }

    public void setListViewImageUrl(String listViewImageUrl) {
        // No this. is needed here, because the lower-case parameter does not shadow the
        // capitalised field.
        ListViewImageUrl = listViewImageUrl;
    }

    public void setListViewTitle(String listViewTitle) {
        ListViewTitle = listViewTitle;
    }
}
