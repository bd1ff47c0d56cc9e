/*
 * Stores an activation code and, when it matches a built-in local code, sets the token and program
 * name to that program. The constructor uppercases the code and applies stripNonAlphanumeric
 * before the lookup.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.lorvarex.nosql.Domain
import com.lorvarex.util.StringUtil

open class LocalProgram @JsonCreator
constructor(@JsonProperty("activationCode") activationCode: String,
            @JacksonInject("forLoad") forLoad: Boolean = false) : Domain(forLoad) {
    companion object {
        /**
         * Uppercases the code but does not apply the constructor's stripNonAlphanumeric step
         * before matching.
         */
        @JvmStatic fun isLocalActivationCode(code: String): Boolean {
            return localCodes.containsKey(code.uppercase())
        }

        val localCodes = mapOf(
                Pair(ACTIVATION_CODE_CHANTIX, PROGRAM_CHANTIX)
        )

        const val PROGRAM_CHANTIX = "chantix"
        const val ACTIVATION_CODE_CHANTIX = "QUIT1234"
    }

    constructor(activationCode: String) : this(activationCode, false)

    var token: String by markEdit("")
    var programName: String by markEdit("")
    var activationCode: String = activationCode

    // Runs after the property initializers above, so it replaces the raw code and can assign the
    // already created delegated fields.
    init {
        this.activationCode = StringUtil.stripNonAlphanumeric(activationCode.uppercase())

        localCodes[this.activationCode]?.let {
            token = it
            programName = it
        }
    }
}
