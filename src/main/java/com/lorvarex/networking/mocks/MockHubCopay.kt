/*
 * Derives partner program text from the stored user's first program: its activation code, a label
 * naming the partner if one resolves, and a JSON page wrapping given messages.
 */
package com.lorvarex.networking.mocks

import com.lorvarex.domain.MangoORM
import com.lorvarex.managers.PartnerProgramManager

object MockHubCopay {

    fun activationCode(): String = MangoORM.getUser().getPrograms().first().activationCode

    fun partnerProgramLabel(): String {
        val partnerName = PartnerProgramManager.getPartnerDisplayName(activationCode()).orEmpty()
        // A null or blank name yields "your".
        return if (partnerName.isNotBlank()) "the $partnerName" else "your"
    }

    fun getPartnerProgramMessages(vararg messages: String): String = """
        {
           "count":${messages.size},
           "next":null,
           "previous":null,
           "results":[
               ${messages.joinToString { it }}
           ]
        }
      """.trim()
}
