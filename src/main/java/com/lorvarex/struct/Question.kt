/*
 * Holds one form question read by Jackson, with the JSON names fieldName, label, helpText and
 * valueList mapped onto differently named properties; keys absent from the JSON leave the
 * defaults.
 */
package com.lorvarex.struct

import com.fasterxml.jackson.annotation.JsonProperty
import com.lorvarex.globals.enums.DataType

class Question {
    @JsonProperty("fieldName")
    var key: String = ""
    @JsonProperty("label")
    var questionText: String = ""
    @JsonProperty("helpText")
    var descriptionText: String? = null

    var dataType: DataType = DataType.Unknown
    var required: Boolean = false
    @JsonProperty("valueList")
    var values: List<Value> = listOf()
}
