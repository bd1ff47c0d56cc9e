/*
 * Holds an optional named target value; its fields are plain properties rather than markEdit
 * delegates.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.lorvarex.nosql.Domain

class Meter @JsonCreator
constructor(@JacksonInject("forLoad") forLoad: Boolean = false) : Domain(forLoad) {
    enum class BloodPressure {Systolic, Diastolic,}

    var name: String? = null
    var target: Double? = null
}
