/*
 * Program is a Jackson-deserializable program record built on LocalProgram. It holds the
 * activation code, token, program name, partner UUID and hub/copay flags. updateFrom overwrites
 * those fields from an ActivationCodeResponse and then marks the record edited.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.lorvarex.networking.responses.ActivationCodeResponse

import java.io.Serializable

class Program @JsonCreator constructor(
    @JsonProperty("activationCode") activationCode: String,
    @JsonProperty("token") token: String,
    @JsonProperty("programName") programName: String,
    @JsonProperty("partnerUUID") var partnerUUID: String,
    @JsonProperty("isHub") var isHub: Boolean,
    @JsonProperty("isCopay") var isCopay: Boolean,

    @JacksonInject("forLoad") forLoad: Boolean = false
) : LocalProgram(activationCode, forLoad), Serializable {

    /**
     * token and programName are inherited members, so they are assigned here after the
     * LocalProgram constructor has run rather than declared as constructor properties.
     */
    init {
        this.token = token
        this.programName = programName
    }

    /**
     * Refreshes the fields that the activation code's info carries, mapped as Transform builds a
     * new Program from the same response.
     */
    fun updateFrom(response: ActivationCodeResponse) {
        token = response.partnerName
        programName = response.partnerProgramName
        partnerUUID = response.partnerProgramUuid
        isHub = response.isHub
        isCopay = response.isCopay
        // edit() runs once, after all five assignments, so the record is marked changed as a
        // whole.
        edit()
    }
}
