/*
 * Describes one survey with display texts, colors and questions keyed by id, chained from
 * firstQuestionId through each question's nextQuestionId. Equality and hashing use only the id.
 */
package com.lorvarex.networking.responses

class Survey {
    var id: Int = 0
    var name: String? = null
    var cardTitle: String? = null
    var cardImageUrl: String? = null
    var cardBody: String? = null
    var medImage: Boolean = false
    var partnerName: String? = null
    var points: Int = 0
    var recurrenceType: Int = 0
    var fontColor: String? = null
    var lightColor: String? = null
    var darkColor: String? = null
    var logoImageUrl: String? = null
    var surveyTitle: String? = null
    var surveyImageUrl: String? = null
    var surveyBody: String? = null
    var endCardTitle: String? = null
    var endCardImageUrl: String? = null
    var endCardBody: String? = null
    var questions: HashMap<String,SurveyQuestion> = HashMap()
    var firstQuestionId: String = ""

    /**
     * Follows the chain from firstQuestionId and writes each question's position into its order
     * field. It stops at an id missing from the map or at a null nextQuestionId, so q1 -> q2 ->
     * null gives q1 order 0 and q2 order 1.
     */
    fun orderQuestions(): MutableList<SurveyQuestion> {
        val result = ArrayList<SurveyQuestion>()
        var id = firstQuestionId
        var order = 0
        while (true) {
            val q = questions[id] ?: break
            q.order = order
            result.add(q)

            order++
            id = q.nextQuestionId ?: break
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Survey

        if (id != other.id) return false

        return true
    }

    /**
     * Matches equals, which compares only id.
     */
    override fun hashCode(): Int {
        return id
    }
}
