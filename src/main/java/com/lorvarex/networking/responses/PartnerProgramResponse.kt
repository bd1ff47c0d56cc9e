/*
 * Plain mutable holder for a partner program's fields; strings default to empty, so readers need
 * no null checks for them.
 */
package com.lorvarex.networking.responses

class PartnerProgramResponse {
    var name: String = ""
    var displayName: String = ""
    var id: String = ""
    var prescribingInfo: String? = null
    var phoneNumber: String = ""
    var backgroundColor: String = ""
    var supportHours: String = ""
    var isHub: Boolean = false
    var isCopay: Boolean = false
    /**
     * The nested configs stay null when they are absent.
     */
    var hubOverview: HubOverview? = null
    var onboardingConfig: OnBoardingConfig? = null
    var demoConfig: DemoConfig? = null
}
