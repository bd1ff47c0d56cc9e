/*
 * Carries a nullable integer result, which stays null until a value is set.
 */
package com.lorvarex.networking.responses

class ResetPasswordResponse {
    var result: Int? = null
}
