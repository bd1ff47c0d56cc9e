/*
 * Holds a verification flag and first name, defaulting to false and empty.
 */
package com.lorvarex.networking.responses

class HubPatientWelcomeSummaryResponse {
    var isVerified: Boolean = false
    var patientFirstName: String = ""
}
