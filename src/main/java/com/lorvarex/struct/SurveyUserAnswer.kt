/*
 * Pairs a survey question with the chosen option, serialized under question and choice. Equality
 * and hash use only the question id, so a set keeps one answer per question even after choice
 * changes.
 */
package com.lorvarex.struct

import com.fasterxml.jackson.annotation.JsonProperty
import com.lorvarex.networking.responses.SurveyChoice
import com.lorvarex.networking.responses.SurveyQuestion

data class SurveyUserAnswer(@JsonProperty("question") val question: SurveyQuestion
                            , @JsonProperty("choice") var choice: SurveyChoice) {

    override fun equals(other: Any?): Boolean {
        if (other?.javaClass != SurveyUserAnswer::class.java) return false
        return question.id == (other as SurveyUserAnswer).question.id
    }

    override fun hashCode(): Int {
        return question.id.hashCode()
    }
}
