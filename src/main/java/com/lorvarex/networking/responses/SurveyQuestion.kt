/*
 * One survey question; Survey.orderQuestions writes its order, and the helpers classify it from
 * its type and choice settings.
 */
package com.lorvarex.networking.responses

class SurveyQuestion {
    var id: String = ""
    var text: String = ""
    var type: SurveyQuestionType = SurveyQuestionType.Unknown
    var required: Boolean = true
    var order: Int = 0
    var choices: List<SurveyChoice> = emptyList()
    var choiceTypoe: String? = null
    var staticChoices: String? = null
    var maxSelectableChoices: Int = 0
    var nextQuestionId: String? = null
    var imageUrl: String? = null
    var buttonText: String? = null
    var useUserMedIcon: Boolean = false

    fun isMultipleChoice() = type == SurveyQuestionType.Choice
    fun isTextInput() = type == SurveyQuestionType.Text
    /**
     * Single select means the Choice type with maxSelectableChoices exactly 1.
     */
    fun isSingleSelect() = isMultipleChoice() && maxSelectableChoices == 1
    /**
     * Null staticChoices gives false; the scale prefix match ignores case.
     */
    fun isScale() = isMultipleChoice() && staticChoices?.startsWith("scale", true) ?: false
}
