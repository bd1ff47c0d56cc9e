package com.lorvarex.util

import com.apptimize.Apptimize

/**
 * Helper to interface with Apptimize feature flags.
 */
class FeatureFlagUtil {
    companion object {
        @JvmStatic
        fun isEnabled(name: String): Boolean {
            return Apptimize.isFeatureFlagOn(name)
        }
    }
}
