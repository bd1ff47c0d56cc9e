/*
 * Abstract base for tasks kept as domain objects, each able to give a name. Jackson writes and
 * reads a "type" property to choose which concrete subclass to build.
 */
package com.lorvarex.domain.abstracts;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.lorvarex.domain.HabitTask;
import com.lorvarex.domain.MedTask;
import com.lorvarex.nosql.Domain;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type")
@JsonSubTypes({
        // JSON holding "medTask" or "habitTask" under "type" is read back as the matching
        // subclass.
        @JsonSubTypes.Type(value = MedTask.class, name = "medTask"),
        @JsonSubTypes.Type(value = HabitTask.class, name = "habitTask")
})
public abstract class Task extends Domain {
    public Task(boolean forLoad) {
        super(forLoad);
    }


    public abstract String getName();
}
