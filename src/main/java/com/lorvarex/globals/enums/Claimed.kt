/*
 * Serializes claim status as the decapitalized constant name and parses it from that name or from
 * other status words.
 */
package com.lorvarex.globals.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.lorvarex.util.StringUtil

enum class Claimed {
    NotYet, Yes, No, Unknown;

    @JsonValue
    override fun toString(): String {
        return StringUtil.decapitalize(name)
    }

    companion object {
        @JsonCreator
        fun fromString(value: String): Claimed {
            // Name matching ignores case. Only when no name matches are the three status words
            // tried, and those must match exactly; anything else gives Unknown.
            return values().firstOrNull { it.name.equals(value, true) } ?: when (value) {
                "redeemable" -> NotYet
                "claimed" -> Yes
                "declined" -> No
                else -> Unknown
            }
        }
    }
}
