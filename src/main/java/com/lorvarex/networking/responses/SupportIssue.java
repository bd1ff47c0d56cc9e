/*
 * Holds a support ticket and its message thread as deserialized from a response.
 * lastMessageIsMangoAuthored reads the final message's isMango flag to tell who wrote last.
 */
package com.lorvarex.networking.responses;

import java.util.List;

import org.joda.time.DateTime;

public class SupportIssue {

    private DateTime created;
    private boolean closed;
    private int id;
    private List<SupportIssueMessage> messages;
    private String name;
    private String status;
    private String subject;
    private DateTime updated;

    public DateTime getCreated() {
        return created;
    }

    public int getId() {
        return id;
    }

    public List<SupportIssueMessage> getMessages() {
        return messages;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public DateTime getUpdated() {
        return updated;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * A null or empty list gives false. Otherwise only the last element in list order is checked,
     * so the result depends on the server sending messages in order.
     */
    public boolean lastMessageIsMangoAuthored() {
        return messages != null && !messages.isEmpty() &&  messages.get(messages.size()-1).isMango();
    }

}
