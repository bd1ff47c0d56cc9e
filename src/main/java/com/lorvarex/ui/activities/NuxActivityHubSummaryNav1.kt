/*
 * Marks the hub program complete for the activation code, then finishes the NUX flow.
 */
package com.lorvarex.ui.activities

import com.lorvarex.struct.Session

class NuxActivityHubSummaryNav1(private val activity: NuxActivity) : () -> Unit by ({
    /**
     * The non-null assertion throws when activationCode is null, so finishNuxFlow is then not
     * reached.
     */
    Session.markHubProgramAsComplete(activity.nuxState.activationCode!!)
    activity.finishNuxFlow(false, false, 3)
})
