/*
 * Holds the title, body and button text of an end-of-program screen, which Jackson fills from the
 * matching JSON keys. The fields cannot change after construction.
 */
package com.lorvarex.struct;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class EndOfProgramData {
    private String title;
    private String body;
    private String button;

    @JsonCreator
    public EndOfProgramData(@JsonProperty("title") String title,
                            @JsonProperty("body") String body,
                            @JsonProperty("button") String button) {
        this.title = title;
        this.body = body;
        this.button = button;
    }

    public String getBody() {
        return body;
    }

    public String getButton() {
        return button;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True only when all three are null. An empty string counts as content, so "" in every field
     * gives false.
     */
    public boolean isEmpty() {
        return getTitle() == null && getBody() == null && getButton() == null;
    }
}
