/*
 * Ends the hub flow if errors were received; otherwise it opens the hub program overview.
 */
package com.lorvarex.ui.activities

class NuxActivityHubInterstitialNav1(private val activity: NuxActivity) : () -> Unit by ({
    if(activity.nuxState.hasReceivedErrors){
        activity.endHubFlow()
    }else{
        activity.open(NuxActivity.Screen.HUB_PROGRAM_OVERVIEW)
    }
})
