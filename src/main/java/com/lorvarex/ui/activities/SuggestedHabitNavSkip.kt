/*
 * Skip callback: logs NUXHabitSkipTapped first, then calls finishNuxFlow with its default
 * arguments.
 */
package com.lorvarex.ui.activities

import com.lorvarex.globals.enums.Event

internal class SuggestedHabitNavSkip(private val activity: NuxActivity) : () -> Unit {
    override fun invoke() {
        Event.log(Event.NUXHabitSkipTapped)
        activity.finishNuxFlow()
    }
}
