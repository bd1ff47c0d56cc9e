/*
 * Category whose label is read and written in JSON under the key name.
 */
package com.lorvarex.struct

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_ABSENT)
class Category {
    var id = 0
    @JsonProperty("name")
    var label = ""
}
