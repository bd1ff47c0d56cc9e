/*
 * Pairs an index with a size, mapped to JSON as "first" and "second". Jackson uses the empty
 * constructor and then fills the public fields.
 */
package com.lorvarex.struct;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MedIndex {

    @JsonProperty("first")
    public int index;

    @JsonProperty("second")
    public int size;

    @JsonCreator
    public MedIndex() {
        // default constructor
    }

    public MedIndex(int index, int size) {
        this.index = index;
        this.size = size;
    }

}
