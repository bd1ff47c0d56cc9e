/*
 * Stored message for a person, held as a Domain whose setters mostly assign a field and then call
 * edit(). Med references are kept as ids and resolved lazily into transient LilMed objects through
 * the owning Person. When the message has no parent, that Person is the current User. setMedID and
 * setOtherMedID skip edit() and the detail-id update while the message is loading. Messages are
 * ordered by date through compareTo, and getStripColor picks a colour from the ordinal of the
 * message type.
 */
package com.lorvarex.domain;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JacksonInject;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.lorvarex.domain.interfaces.Person;
import com.lorvarex.domain.interfaces.PersonKt;
import com.lorvarex.globals.MangoLookup;
import com.lorvarex.globals.enums.MessageType;
import com.lorvarex.nosql.Domain;
import com.lorvarex.nosql.DomainStatus;
import com.lorvarex.util.Util;

import java.io.Serializable;
import java.util.Map;

import org.joda.time.DateTime;

public class Message extends Domain implements Comparable<Message>, Serializable {

    /**
     * Iden of the primary med resolved by getMed; medDetailID below serves as the fallback
     * reference.
     */
    private String medID;
    private String otherMedID;
    /**
     * Written by setMedID when the resolved med is a full Med, and read by getMed only when medID
     * does not resolve.
     */
    @Deprecated
    public String medDetailID;
    @Deprecated
    public String otherMedDetailID;
    private String giftNo;
    private int winNo;
    private String directGiftNo;
    private int mhMessageNo;
    private String analyticsTag;
    private DateTime date;
    private MessageType messageType;
    private int severity;
    private DateTime delivered;
    private DateTime firstRead;
    private DateTime deleted;
    private String title;
    private String titleImage;
    private boolean stickyCard;
    private String excerpt;
    private String body;
    private String bodyURL;
    private Map<String, Object> data;
    private String auxURL;
    private String version;
    private boolean read;
    private boolean archived;

    /**
     * Java serialization skips these transient fields; getPerson, getMed and getOtherMed fill them
     * on demand.
     */
    private transient Person person;
    private transient LilMed med, otherMed;

    /**
     * Jackson injects forLoad while deserializing; the no-argument constructor passes false for a
     * newly built message.
     */
    @JsonCreator
    public Message(@JacksonInject("forLoad") boolean forLoad) {
        super(forLoad);
    }

    public Message() { this(false); }

    public String getAnalyticsTag() {
        return analyticsTag;
    }

    public boolean isArchived() { return archived; }

    public String getAuxURL() { return auxURL; }

    public String getBody() {
        return this.body;
    }

    public String getBodyURL() { return bodyURL; }

    public Map<String, Object> getData() { return data; }

    public DateTime getDate() {
        return date;
    }

    public DateTime getDeleted() { return deleted; }

    public DateTime getDelivered() { return delivered; }

    public String getDirectGiftNo() { return directGiftNo; }

    public String getExcerpt() { return excerpt; }

    public DateTime getFirstRead() { return firstRead; }

    public String getGiftNo() {
        return giftNo;
    }

    public LilMed getMed() {
        // A successful lookup is cached in med, but a null result is not, so both lookups repeat
        // on every call until one finds the med.
        if (med == null && !TextUtils.isEmpty(medID)) {
            med = (PersonKt.medFromID(getPerson(), medID));
        }
        // if the lookup fails, fall back to the deprecated medDetailID.
        if (med == null && !TextUtils.isEmpty(medDetailID)) {
            med = (PersonKt.medFromID(getPerson(), medDetailID));
        }
        return med;
    }

    public String getMedID() {
        return medID;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public int getMhMessageNo() {
        return mhMessageNo;
    }

    public LilMed getOtherMed() {
        // Resolves the same way as getMed, using otherMedID and then otherMedDetailID.
        if (otherMed == null && !TextUtils.isEmpty(otherMedID)) {
            otherMed = (PersonKt.medFromID(getPerson(), otherMedID));
        }
        // if the lookup fails, fall back to the deprecated otherMedDetailID.
        if (otherMed == null && !TextUtils.isEmpty(otherMedDetailID)) {
            otherMed = (PersonKt.medFromID(getPerson(), otherMedDetailID));
        }
        return otherMed;
    }

    public String getOtherMedID() {
        return otherMedID;
    }

    public Person getPerson() {
        // The parent is cast to Person, so a parent of any other type throws ClassCastException
        // here.
        if (person == null) {
            person = (Person) getParent();
        }
        // With no parent the field stays null, and the current User is returned on each call
        // without being cached.
        return person == null ? MangoORM.getUser() : person;
    }

    public int getSeverity() {
        return severity;
    }

    // strip colour chosen by the position of the message type in MessageType
    public int getStripColor() {
        // Depends on the declaration order of MessageType, so reordering or inserting constants
        // changes which colour a type gets. Ordinals 2 and 3 use the severity colour, the grouped
        // ordinals share fixed colours, and all others use the default. A null messageType throws
        // NullPointerException.
        switch (messageType.ordinal()) {
            case 2:
            case 3:
                return MangoLookup.getMessageSeverityColor(getSeverity());
            case 7:
            case 11:
                return Util.getColor(2131099866);
            case 6:
            case 10:
            case 16:
                return Util.getColor(2131099867);
            case 14:
                return Util.getColor(2131099860);
            case 19:
                return Util.getColor(2131100055);

            default:
                return Util.getColor(2131099695);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImage() {
        return titleImage;
    }

    public String getVersion() { return version;}

    public int getWinNo() {
        return winNo;
    }

    public boolean hasArchivedMed() {
        // A med that cannot be resolved counts as not archived; the result is true if either
        // resolved med is archived.
        return (getMed() != null && getMed().isArchived()) || (getOtherMed() != null && getOtherMed().isArchived());
    }

    public boolean isRead() { return read; }

    public boolean isStickyCard() { return stickyCard; }

    public void setAnalyticsTag(String analyticsTag) {
        this.analyticsTag = analyticsTag;
        edit();
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
        edit();
    }

    public void setAuxURL(String auxURL) {
        this.auxURL = auxURL;
        edit();
    }

    public void setBody(String body) {
        this.body = body;
        edit();
    }

    public void setBodyURL(String bodyURL) {
        this.bodyURL = bodyURL;
        edit();
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
        edit();
    }

    public void setDate(DateTime date) {
        this.date = date;
        // delivered always follows the date just set, so edit() runs once through setDelivered and
        // again here.
        setDelivered(date);
        edit();
    }

    public void setDeleted(DateTime deleted) {
        this.deleted = deleted;
        edit();
    }

    public void setDelivered(DateTime delivered) {
        this.delivered = delivered;
        edit();
    }

    public void setDirectGiftNo(String directGiftNo) {
        this.directGiftNo = directGiftNo;
        edit();
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
        edit();
    }

    public void setFirstRead(DateTime firstRead) {
        this.firstRead = firstRead;
        edit();
    }

    public void setGiftNo(String giftNo) {
        this.giftNo = giftNo;
        edit();
    }

    public void setMed(LilMed med) {
        // The object is assigned before setMedID, so setMedID's getMed() returns it without a
        // lookup; a null med throws NullPointerException.
        this.med = med;
        setMedID(med.getIden());
    }

    public void setMedID(String medID) {
        this.medID = medID;
        // While the status is Loading, only the id is stored, so filling fields during a load
        // neither resolves the med nor calls edit().
        if (getStatus() == DomainStatus.Loading) { return; }
        // Only a full Med carries a MedDetail, so with a plain LilMed the medDetailID keeps its
        // old value.
        if (getMed() != null && getMed() instanceof Med) {
            this.medDetailID = ((Med) getMed()).getMedDetail().getIden();
        }
        edit();
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
        edit();
    }

    public void setMhMessageNo(int mhMessageNo) {
        this.mhMessageNo = mhMessageNo;
        edit();
    }

    public void setOtherMed(LilMed otherMed) {
        // Same order as setMed: the object is assigned first, then its iden is stored.
        this.otherMed = otherMed;
        setOtherMedID(otherMed.getIden());
    }

    /**
     * The parameter is stored as otherMedID; the detail id is derived as in setMedID.
     */
    public void setOtherMedID(String medDetailID) {
        this.otherMedID = medDetailID;
        if (getStatus() == DomainStatus.Loading) { return; }
        if (getOtherMed() != null && getOtherMed() instanceof Med) {
            this.otherMedDetailID = ((Med)getOtherMed()).getMedDetail().getIden();
        }
        edit();
    }

    public void setPerson(Person person) {
        // Sets transient state only and does not call edit().
        this.person = person;
    }

    public void setRead(boolean read) {
        this.read = read;
        edit();
    }

    public void setSeverity(int severity) {
        this.severity = severity;
        edit();
    }

    public void setStickyCard(boolean stickyCard) {
        this.stickyCard = stickyCard;
        edit();
    }

    public void setTitle(String title) {
        this.title = title;
        edit();
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
        edit();
    }

    public void setVersion(String version) {
        this.version = version;
        edit();
    }

    public void setWinNo(int winNo) {
        this.winNo = winNo;
        edit();
    }

    @Override
    public String toString() {
        // Lists the main fields; stickyCard, data, delivered, firstRead, deleted and the
        // deprecated detail ids are not included.
        StringBuilder sb = new StringBuilder("Message{");
        sb.append(", medID='").append(medID).append('\'');
        sb.append(", otherMedID='").append(otherMedID).append('\'');
        sb.append(", giftNo='").append(giftNo).append('\'');
        sb.append(", winNo=").append(winNo);
        sb.append(", directGiftNo='").append(directGiftNo).append('\'');
        sb.append(", mhMessageNo=").append(mhMessageNo);
        sb.append(", analyticsTag='").append(analyticsTag).append('\'');
        sb.append(", date=").append(date);
        sb.append(", messageType=").append(messageType);
        sb.append(", severity=").append(severity);
        sb.append(", title='").append(title).append('\'');
        sb.append(", titleImage='").append(titleImage).append('\'');
        sb.append(", excerpt='").append(excerpt).append('\'');
        sb.append(", body='").append(body).append('\'');
        sb.append(", bodyURL='").append(bodyURL).append('\'');
        sb.append(", auxURL='").append(auxURL).append('\'');
        sb.append(", version='").append(version).append('\'');
        sb.append(", read=").append(read);
        sb.append(", archived=").append(archived);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int compareTo(Message message) {
        // The other message's date is passed first and this message's date second, the reverse of
        // the usual receiver-first order.
        return Util.compareDates(message.getDate(), date);
    }
}
