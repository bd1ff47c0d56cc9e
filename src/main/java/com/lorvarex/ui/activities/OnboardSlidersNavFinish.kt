/*
 * Callback that calls finishNuxFlow on the held NuxActivity with skippedFirstTake set to false.
 */
package com.lorvarex.ui.activities

internal class OnboardSlidersNavFinish(private val activity: NuxActivity) : () -> Unit {
    override fun invoke() {
        activity.finishNuxFlow(skippedFirstTake = false)
    }
}
