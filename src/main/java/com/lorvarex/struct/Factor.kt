/*
 * Factor record mapped by Jackson: JSON name, label and symptomFactorCategoryId fill uniqueKey,
 * displayName and categoryId, and NON_ABSENT leaves null or absent values out when writing.
 */
package com.lorvarex.struct

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_ABSENT)
class Factor : SvgServerImage {

    @JsonProperty("name")
    var uniqueKey: String = ""

    @JsonProperty("label")
    var displayName: String = ""

    var archived: Boolean = false

    @JsonProperty("symptomFactorCategoryId")
    var categoryId: Int = 0

    override var img: String? = ""
}
