/*
 * Converts question data types to and from snake_case JSON strings, with Unknown for any
 * unrecognized value.
 */
package com.lorvarex.globals.enums

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import com.lorvarex.util.StringUtil

enum class DataType {
    Enum, SearchableEnum, MultiList, MultiGrid, Unknown;

    @JsonValue
    override fun toString(): String {
        // The compound names need explicit snake_case strings, and the rest use
        // StringUtil.decapitalize of the name.
        return when (this) {
            SearchableEnum -> "searchable_enum"
            MultiList -> "multi_list"
            MultiGrid -> "multi_grid"
            else -> StringUtil.decapitalize(name)
        }
    }

    companion object {
        @JvmStatic
        @JsonCreator
        fun fromString(value: String): DataType {
            // Compares with toString exactly and case-sensitively, so parsing only accepts what
            // serialization produces; "Multi_List" gives Unknown.
            return values().firstOrNull { it.toString() == value } ?: Unknown
        }
    }
}
