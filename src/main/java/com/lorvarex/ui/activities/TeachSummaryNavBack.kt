/*
 * Back callback that only logs TeachingMomentStep4BackTapped and does no navigation.
 */
package com.lorvarex.ui.activities

import com.lorvarex.globals.enums.Event

internal object TeachSummaryNavBack : () -> Unit {
    override fun invoke() {
        Event.log(Event.TeachingMomentStep4BackTapped)
    }
}
