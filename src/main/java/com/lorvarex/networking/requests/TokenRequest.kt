/*
 * Builds a token request from a user: its id and analytics id plus a lowercase hex SHA-256 of both
 * joined with a fixed salt. With no user, or if hashing throws, the hash stays null, and isInvalid
 * reports any blank or missing field.
 */
package com.lorvarex.networking.requests

import com.fasterxml.jackson.annotation.JsonProperty
import com.lorvarex.domain.User
import java.security.MessageDigest

class TokenRequest(@Transient val user: User?) {

    companion object {
        private const val TAG = "TokenRequest"
    }

    var uuid: String = ""
    var hash: String? = null
    @JsonProperty("analytics_user_id")
    var analyticsId: String = ""

    init {
        if (user != null) {
            uuid = user.iden
            analyticsId = user.analyticsId ?: ""
            analyticsId.isBlank()
            try {
                val salt = "YOUR_TOKEN_SALT"
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update("$uuid$analyticsId$salt".toByteArray())
                // Lowercase hex, high nibble first
                val builder = StringBuilder()
                for (byte in digest.digest()) {
                    // The high nibble goes first, then the loop switches to the low nibble, so
                    // each byte gives two characters; 0x3c gives "3c".
                    var nibble = (byte.toInt() ushr 4) and 0xf
                    for (half in 0..1) {
                        builder.append(if (nibble in 0..9) ('0'.code + nibble).toChar() else ('a'.code + nibble - 10).toChar())
                        nibble = byte.toInt() and 0xf
                    }
                }
                hash = builder.toString()
            } catch (e: Exception) {
            }
        }
    }

    fun isInvalid(): Boolean = hash.isNullOrBlank() || uuid.isBlank() || analyticsId.isBlank()
}
