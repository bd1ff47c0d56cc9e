/*
 * One answer choice with an id, a value, text and an optional next question id.
 */
package com.lorvarex.networking.responses

class SurveyChoice {
    var id: Int = 0
    var value: Int = 0
    var text: String = ""
    var nextQuestionId: String? = null
}
