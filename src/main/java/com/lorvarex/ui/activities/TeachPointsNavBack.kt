/*
 * Back callback that only logs TeachingMomentStep3BackTapped and does no navigation.
 */
package com.lorvarex.ui.activities

import com.lorvarex.globals.enums.Event

internal object TeachPointsNavBack : () -> Unit {
    override fun invoke() {
        Event.log(Event.TeachingMomentStep3BackTapped)
    }
}
