/*
 * Sorts elements by their question's order, casting each to SurveyUserAnswer, so other types throw
 * ClassCastException.
 */
package com.lorvarex.ui.adapters

import com.lorvarex.struct.SurveyUserAnswer

class SurveyAnswerOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as SurveyUserAnswer).question.order, (o2 as SurveyUserAnswer).question.order)
    }
}
