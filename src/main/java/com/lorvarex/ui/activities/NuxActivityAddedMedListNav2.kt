/*
 * Callback that only logs NUXAddedMedListBackTapped and opens no screen.
 */
package com.lorvarex.ui.activities

import com.lorvarex.globals.enums.Event

class NuxActivityAddedMedListNav2  : Function0<Unit> {
    override fun invoke() = Event.log(Event.NUXAddedMedListBackTapped)}
