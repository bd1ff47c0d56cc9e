/*
 * Represents one inbox message: sender, subject, summary, body, creation time, read count, band
 * color, type and analytics tag. Nested DisplayOptions say where the message appears, and its
 * flags are read through the outer getters. getMhMessageNo substitutes the id when no separate
 * message number was supplied.
 */
package com.lorvarex.networking.responses;

import org.joda.time.DateTime;

public class InboxResponse {
    private String analyticsTag;
    private String body;
    private DateTime created;
    private String fromUser;
    private String fromUserDisplay;
    private int id;
    private String inboxListBandColor;
    private int mhMessageNo;
    public DisplayOptions displayOptions;
    private int numReads;
    private String resourceUrl;
    private String subject;
    private String summary;
    private int type;

    public InboxResponse() {
    }

    public String getAnalyticsTag() {
        return analyticsTag;
    }

    public String getBody() {
        return body;
    }

    public DateTime getCreated() {
        return created;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getFromUserDisplay() {
        return fromUserDisplay;
    }

    public int getId() {
        return id;
    }

    public String getInboxListBandColor() {
        return inboxListBandColor;
    }

    // Falls back to the id when no message number is set.
    public int getMhMessageNo() {
        // For example, id 42 with mhMessageNo 0 returns 42, and mhMessageNo 7 returns 7 whatever
        // the id is. A real message number of 0 cannot be told apart from an absent one.
        return mhMessageNo == 0 ? id : mhMessageNo;
    }

    public int getNumReads() {
        return numReads;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getSubject() {
        return subject;
    }

    public String getSummary() {
        return summary;
    }

    public int getType() {
        return type;
    }

    /**
     * isInInbox, shouldShowModal and shouldShowStickyCard all read displayOptions, so it must be
     * populated before any of them is called.
     */
    public boolean isInInbox() {
        return displayOptions.inInbox;
    }

    public boolean shouldShowModal() {
        return displayOptions.showModal;
    }

    public boolean shouldShowStickyCard() {
        return displayOptions.showStickyCard;
    }

    /**
     * Its fields are private, yet the outer class reads them directly, which Java allows between a
     * nested class and its enclosing class.
     */
    public static class DisplayOptions {
        private boolean inInbox;
        private boolean showModal;
        private boolean showStickyCard;

        public DisplayOptions() {
        }
    }
}
