/*
 * Apptimize test whose baseline and variation1 each run the matching given action, then capture a
 * UserInABTest event naming the test and either "baseline" or variantName.
 */
package com.lorvarex.util

import com.apptimize.ApptimizeTest
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event

class ABTestRunTestVariations (val baselineAction: () -> Unit, val testName: String,
                               val variationAction: () -> Unit, val variantName: String): ApptimizeTest() {

    override fun baseline() {
        baselineAction()
        val analytics = Analytics(Event.UserInABTest).withABTestInfo(testName, "baseline")
        analytics.captureWithoutKiss()
    }

    fun variation1() {
        variationAction()
        val analytics = Analytics(Event.UserInABTest).withABTestInfo(testName, variantName)
        analytics.captureWithoutKiss()
    }
}
