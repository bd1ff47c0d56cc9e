/*
 * A Task whose name is always a fixed string obtained through StringUtil; Jackson injects forLoad
 * during deserialization, and the no-argument constructor passes false.
 */
package com.lorvarex.domain;

import com.fasterxml.jackson.annotation.JacksonInject;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.lorvarex.domain.abstracts.Task;
import com.lorvarex.util.StringUtil;

public class MedTask extends Task {
    @JsonCreator
    public MedTask(@JacksonInject("forLoad") boolean forLoad) {
        super(forLoad);
    }

    public MedTask() {
        this(false);
    }

    @Override
    public String getName() {

        return StringUtil.getString(2131822134);
    }
}
