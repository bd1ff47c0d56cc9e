/*
 * Feature flags stored as one string set of enum names under a single preferences key. isEnabled
 * checks that set and otherwise falls back to a per-flag default. enable rewrites the whole set
 * with this name added or removed.
 */
package com.lorvarex.globals.enums

import com.lorvarex.globals.Mango

enum class Feature {
    Unknown,
    ShowRecalculateButton,
    ShowOGMigrationButton,
    IntroduceCareGiver,
    Register,
    SettingsAddActivationCode,
    SupportNewMessage,
    RafflePlay;

    /**
     * Every branch yields false, so a name missing from the stored set reads as disabled.
     */
    private fun getDefaultValue() = when (this) {
        IntroduceCareGiver -> false
        else -> false
    }

    private fun getEnabledFlags(): Set<String> {
        return Mango.prefs.getStringSet(KEY, HashSet()) ?: LinkedHashSet<String>()
    }

    fun enable(enable: Boolean) {
        when {
            // Writes only when the state would change. plus and minus build a new set rather than
            // altering the one that was read, and apply saves it in the background.
            enable && !this.isEnabled -> {
                getEnabledFlags().plus(this.name).also {
                    Mango.prefs.edit().putStringSet(KEY, it).apply()
                }
            }
            !enable && this.isEnabled -> {
                getEnabledFlags().minus(this.name).also {
                    Mango.prefs.edit().putStringSet(KEY, it).apply()
                }
            }
        }
    }

    val isEnabled get() =
        if (getEnabledFlags().contains(this.name)) true else getDefaultValue()

    companion object {
        private const val KEY = "ENABLED_FLAGS"

        @JvmStatic
        fun fromString(str: String): Feature {
            return Feature.values().filter {
                it.name.equals(str, ignoreCase = true)
            }.firstOrNull() ?: Feature.Unknown
        }
    }
}
