/*
 * Apptimize test whose baseline and variation1 just run the matching given action and log nothing.
 */
package com.lorvarex.util

import com.apptimize.ApptimizeTest

class ABTestRunTestWithoutAnalyticsVariations (val baselineAction: () -> Unit,
                                    val variationAction: () -> Unit): ApptimizeTest() {

    override fun baseline() {
        baselineAction()
    }

    fun variation1() {
        variationAction()
    }
}
