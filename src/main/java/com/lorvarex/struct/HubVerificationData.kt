/*
 * Holds the birth date, names and zip code as plain strings.
 */
package com.lorvarex.struct

data class HubVerificationData (
        var birthDate: String,
        var firstName: String,
        var lastName: String,
        var zipCode: String
)
