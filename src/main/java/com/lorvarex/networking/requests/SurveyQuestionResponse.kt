/*
 * Holds one answer to a survey question, taking type and id from the question; the public
 * constructors accept a text value, a list of integers, or no value.
 */
package com.lorvarex.networking.requests

import com.fasterxml.jackson.annotation.JsonProperty
import com.lorvarex.networking.responses.SurveyQuestion
import com.lorvarex.networking.responses.SurveyQuestionType

class SurveyQuestionResponse private constructor(val type: SurveyQuestionType, @get:JsonProperty("question_id") val questionId: String, val skipped: Boolean= false, val value: Any?) {
    constructor(question: SurveyQuestion, value: String) : this(question.type, question.id, false, value)
    constructor(question: SurveyQuestion, value: List<Int>) : this(question.type, question.id, false, value)
    /**
     * Passing false gives a non-skipped answer with a null value.
     */
    constructor(question: SurveyQuestion, skipped: Boolean = true) : this(question.type, question.id, skipped, null)
}
