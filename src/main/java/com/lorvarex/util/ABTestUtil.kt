/*
 * Reads and sets Apptimize state for a User. One method turns the user's programs into the
 * "partner" attribute, and the other checks Apptimize's test info for the variant the user is
 * enrolled in.
 */
package com.lorvarex.util

import com.apptimize.Apptimize
import com.apptimize.ApptimizeTestInfo
import com.lorvarex.domain.User

/**
 * Helper to interface with Apptimize
 *
 * User attributes:
 *      partner -> set from the programs of the user.
 */
class ABTestUtil {
    companion object {
        @JvmStatic
        fun setPartnerAttribute(user: User) {
            val partnerAttr: String
            // partner attr
            val partnerProgramType = "esi"
            // No programs gives "nonPartner". Otherwise a program with token "esi" gives "ESI",
            // and none gives "nonESIPartner".
            if (user != null && user.getPrograms().isNotEmpty()) {
                if (user.getPrograms().any { it.token == partnerProgramType }) {
                    partnerAttr = "ESI"
                } else {
                    partnerAttr = "nonESIPartner"
                }
            } else {
                partnerAttr = "nonPartner"
            }

            Apptimize.setUserAttribute("partner", partnerAttr)
        }

        @JvmStatic
        fun isEnrolledInVariant(testName: String, variantName: String): Boolean {
            var currentTestInfo: ApptimizeTestInfo? = null

            // Get current test info (variation)
            if (Apptimize.getTestInfo() != null) {
                // An unknown test name gives null here, which leaves the result false.
                val wrapper = Apptimize.getTestInfo()[testName]

                if (wrapper != null) {
                    currentTestInfo = wrapper
                }
            }

            // Pick which variant should be displayed
            var variation = false
            if (currentTestInfo != null) {
                val enrolledVariantName = currentTestInfo!!.enrolledVariantName
                // True only on an exact name match, e.g. enrolled "variation1" asked for
                // "variation1". A missing map or another variant returns false.
                if (enrolledVariantName == variantName) {
                    variation = true
                }
            }

            return variation
        }
    }
}
