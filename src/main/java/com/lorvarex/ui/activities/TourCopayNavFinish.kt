/*
 * Callback that calls finishNuxFlow on the held NuxActivity with its default arguments.
 */
package com.lorvarex.ui.activities

internal class TourCopayNavFinish(private val activity: NuxActivity) : () -> Unit {
    override fun invoke() {
        activity.finishNuxFlow()
    }
}
