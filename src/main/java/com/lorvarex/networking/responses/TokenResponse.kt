/*
 * Holds a token and the raw userdata string, which userData deserializes through the app-wide
 * serializer on every read.
 */
package com.lorvarex.networking.responses

import com.fasterxml.jackson.annotation.JsonProperty
import com.lorvarex.MangoApp

class TokenResponse {
    var token: String? = null
    @JsonProperty("userdata")
    private var userDataStr: String? = null
    /**
     * Returns null when no string was received; the result is not cached.
     */
    val userData: UserData? get() {
        val userDataStr = this.userDataStr ?: return null
        return MangoApp.instance.component.serializer.deserialize(userDataStr, UserData::class.java)
    }

    override fun toString(): String =
            "TokenResponse(" +
            "token=$token, userData=$userData" +
            ")"
}
