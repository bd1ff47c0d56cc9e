/*
 * Describes one page of a form read from JSON and derives the step's title and description from
 * the first question or from the page metadata.
 */
package com.lorvarex.struct

import com.fasterxml.jackson.annotation.JsonProperty
import com.lorvarex.globals.enums.DataType

class Page {

    @JsonProperty("fields") var questions: List<Question> = emptyList()
    var meta: PageMetaData = PageMetaData()
    var pageNumber = -1

    val stepDescription: String
        get() {
            val question = questions.firstOrNull()
            // An Enum first question always takes the metadata. With no questions, the description
            // comes from meta.description, and a null result becomes an empty string.
            return if (question?.dataType == DataType.Enum) {
                meta.description
            } else {
                question?.descriptionText
                        ?: meta.description
            } ?: ""
        }

    val stepTitle: String
        get() {
            val question = questions.firstOrNull()
            // Makes the same choice as stepDescription, using questionText and meta.title.
            return if (question?.dataType == DataType.Enum) {
                meta.title
            } else {
                question?.questionText
                        ?: meta.title
            } ?: ""
        }

}
