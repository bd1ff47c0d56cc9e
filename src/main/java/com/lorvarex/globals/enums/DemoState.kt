/*
 * Demo stages parsed by name ignoring case, so "day3" gives DAY3, with UNKNOWN as the fallback.
 */
package com.lorvarex.globals.enums

import kotlin.jvm.JvmStatic

enum class DemoState {
    NUX, DAY3, DAY45, UNKNOWN;

    companion object {

        @JvmStatic
        fun fromString(state: String) = values().firstOrNull {
            it.name.equals(state, true)
        } ?: UNKNOWN
    }
}
