package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

class Program @JvmOverloads @JsonCreator constructor(
    @JsonProperty("activationCode") activationCode: String,
    @JsonProperty("token") token: String,
    @JsonProperty("programName") programName: String,
    @JsonProperty("partnerUUID") var partnerUUID: String,
    @JsonProperty("isHub") var isHub: Boolean,
    @JsonProperty("isCopay") var isCopay: Boolean,

    @JacksonInject("forLoad") forLoad: Boolean = false
) : LocalProgram(activationCode, forLoad), Serializable {

    init {
        setToken(token)
        setProgramName(programName)
    }
}
