/*
 * One option of a Symptom; implementing SvgServerImage lets the SVG loaders fetch its icon.
 */
package com.lorvarex.struct

import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_ABSENT)
class SymptomChoice: SvgServerImage {
    var label: String = ""
    var value: Double = 0.0
    override var img: String? = ""
}
