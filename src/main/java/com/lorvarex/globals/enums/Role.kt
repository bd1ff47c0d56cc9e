/*
 * Maps each role to the features it is barred from, parses role names without regard to case, and
 * shows an access-error toast that names the current session's role.
 */
package com.lorvarex.globals.enums

import com.lorvarex.R
import com.lorvarex.modals.FancyToast
import com.lorvarex.struct.Session
import com.lorvarex.util.StringUtil

enum class Role(val description: String) {
    DEMO("demo"),
    UNKNOWN("unknown");

    /**
     * DEMO blocks four features and UNKNOWN blocks none, so an unrecognised role string ends up
     * with no restrictions.
     */
    fun roleRestrictions(): Set<Feature> {
        return when (this) {
            DEMO -> setOf(
                Feature.Register,
                Feature.SettingsAddActivationCode,
                Feature.SupportNewMessage,
                Feature.RafflePlay
            )
            UNKNOWN -> setOf()
        }
    }

    companion object {
        @JvmStatic
        fun showErrorAccessMessage() = FancyToast(
            StringUtil.getStringWithArgs(R.string.error_account_permissions, Session.role.description)
        ).enqueue()

        @JvmStatic
        fun fromString(str: String): Role {
            // Compares the constant name, not the description, ignoring case, so "Demo" gives
            // DEMO; any other string, including an empty one, gives UNKNOWN.
            return values().filter { it.name.equals(str, true) }.firstOrNull() ?: UNKNOWN
        }
    }
}
