/*
 * A symptom definition read from JSON: label maps to displayName and name to uniqueKey. Identity
 * is uniqueKey alone. A value is treated as an index into choices.
 */
package com.lorvarex.struct

import android.graphics.Picture
import com.caverock.androidsvg.SVG
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.lorvarex.globals.enums.SymptomType

@JsonInclude(JsonInclude.Include.NON_ABSENT)
class Symptom {

    @JsonProperty("symptomCategoryId")
    var categoryId: Int = 0
    @JsonProperty("label")
    var displayName: String = ""
    @JsonProperty("name")
    var uniqueKey: String = ""
    var choices: MutableList<SymptomChoice> = mutableListOf()

    var type = SymptomType.Unknown
    var archived: Boolean = false
    var noteLabel:String = ""

    override fun equals(other: Any?): Boolean {
        // A null or non-Symptom argument compares uniqueKey with null, which gives false.
        return uniqueKey == (other as? Symptom)?.uniqueKey
    }

    override fun hashCode(): Int {
        return uniqueKey.hashCode()
    }


    fun getPictureForValue(value: Int): Picture? {
        val svg = getSvgForValue(value) ?: return null
        return SVG.getFromString(svg).renderToPicture()
    }


    fun getSvgForValue(value: Int): String? {
        if (value < 0 || value >= choices.size) return null
        val svg = choices[value].getSvg()

        // With three choices, value 1 without an SVG returns choice 2's SVG, but a missing SVG on
        // the last choice is returned as is.
        if ((svg == null || svg.isEmpty()) && value < choices.size - 1) {
            return choices[value + 1].getSvg()
        }

        return svg
    }

}
