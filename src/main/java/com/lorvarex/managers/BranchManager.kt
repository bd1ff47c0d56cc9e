/*
 * Reads referral data from the Branch SDK's latest referring params. The app serializer turns
 * those params into a map, and its nested nameValuePairs map supplies the activation code and the
 * match flag. Every property recomputes on each read, so nothing is cached and each access queries
 * Branch again.
 */
package com.lorvarex.managers

import com.lorvarex.MangoApp
import com.lorvarex.util.FeatureFlagUtil
import io.branch.referral.Branch

object BranchManager {
    /**
     * Retrieves the Branch.io activation code.
     */
    @JvmStatic
    val activationCode: String?
        get() {
            // Null when there is no metadata, when the key is absent, or when the value is not a
            // String.
            return sessionMetaData?.get("activation_code") as? String?
        }

    @JvmStatic
    val hasActivationCode: Boolean
        get() {
            return activationCode.isNullOrEmpty().not()
        }

    /**
     * Retrieves the Branch.io meta data object for a session.
     */
    @JvmStatic
    val sessionMetaData: Map<String, Any>?
        get() {
            val sessionData = Branch.getInstance().getLatestReferringParams()
            val serializer = MangoApp.instance.component.serializer

            // Any entry other than a map under nameValuePairs makes the whole property null
            // instead of throwing.
            val metaData = serializer.toMap(sessionData)

            // Returns the expected object or null if it is invalid somehow.
            return (metaData["nameValuePairs"] as? Map<*, *>)?.let { data ->
                @Suppress("UNCHECKED_CAST")
                data as Map<String, Any>
            }
        }

    @Suppress("RemoveExplicitTypeArguments")
    @JvmStatic
    val isGuaranteedMatch: Boolean
        get() {
            val metaData = sessionMetaData
            // Elvis binds tighter than ||, so this reads (flag ?: false) || bypass flag; with
            // branch_bypass_android enabled the result is true even when Branch reports no
            // guaranteed match.
            return (metaData?.get("+match_guaranteed") as? Boolean) ?: false || FeatureFlagUtil.isEnabled("branch_bypass_android")
        }
}
