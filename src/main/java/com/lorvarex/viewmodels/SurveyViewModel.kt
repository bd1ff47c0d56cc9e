/*
 * Holds the state of a survey being answered: the ordered questions, the index of the active one
 * and at most one recorded answer per question id. advance steps the index and calls
 * selectQuestion, which clears the shown answer before swapping the active question. recordAnswer
 * posts the chosen choice and stores or updates the answer. isSurveyComplete reads the lateinit
 * activeQuestion, so it throws unless selectQuestion or advance has set one first.
 */
package com.lorvarex.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvarex.networking.responses.Survey
import com.lorvarex.networking.responses.SurveyChoice
import com.lorvarex.networking.responses.SurveyQuestion
import com.lorvarex.struct.SurveyUserAnswer

class SurveyViewModel : ViewModel() {

    lateinit var activeQuestion: SurveyQuestion
    val surveys = MutableLiveData<Survey>()
    val answerText = MutableLiveData<String?>()
    val selectedChoice = MutableLiveData<SurveyChoice?>()
    var questionIndex = -1
    var questions : MutableList<SurveyQuestion> = ArrayList()
    var userAnswers = kotlin.collections.HashSet<SurveyUserAnswer>()
    var isNewQuestion = true
    var canFinish = false

    fun findAnswerChoice(question: SurveyQuestion): SurveyChoice? {
        // Matches by question id rather than object equality, which keeps lookup consistent with
        // how recordAnswer stores answers.
        val answer = userAnswers.firstOrNull { it.question.id == question.id }
        return answer?.choice
    }

    fun isFirstQuestion(): Boolean {
        return questionIndex == 0
    }

    fun isFinished(): Boolean {
        // An index equal to the size means the last question has been passed.
        return questionIndex >= questions.size
    }

    fun isSurveyComplete(): Boolean {
        // Example: on a question with no nextQuestionId and canFinish true, the survey is complete
        // unless the selected choice has its own nextQuestionId, which keeps it open.
        if (canFinish && activeQuestion.nextQuestionId == null) {
            if (activeQuestion.choices.isNotEmpty()
                     && selectedChoice.value?.nextQuestionId != null) {
                return false
            }
            return true
        }
        return false
    }

    fun advance(initialize: Boolean) {
        // Example: at -1, advance(false) does nothing and advance(true) moves to 0 and selects
        // questions[0]. With 3 questions at index 2, advance moves to 3 and selects nothing, and
        // later calls return early.
        if (initialize || questionIndex != -1) {
            if (isFinished()) { return }
            questionIndex += 1
            isNewQuestion = true
            if (!isFinished()) {
                selectQuestion(questions[questionIndex])
            }
        }
    }

    // Clears the previous answer before switching to the given question
    fun selectQuestion(question: SurveyQuestion) {
        // postValue can be called from any thread, but only the latest posted value reaches
        // observers if several are posted before delivery.
        answerText.postValue(null)
        selectedChoice.postValue(null)
        activeQuestion = question
    }

    fun recordAnswer(choice: SurveyChoice, question: SurveyQuestion?) {
        answerText.postValue(choice.text)
        selectedChoice.postValue(choice)
        val answer = question?.run {
            // For multiple-choice questions, a blank choice text leaves without storing an answer,
            // after the text and choice have already been posted.
            if (isMultipleChoice()) {
                if (choice.text.isBlank()) {
                    // run is inline, so this return exits recordAnswer itself.
                    return
                }
            }
            SurveyUserAnswer(this, choice)
        }
        answer?.let {
            val existing = userAnswers.firstOrNull { existing ->
                existing.question.id == answer.question.id
            }
            if (existing == null) {
                userAnswers.add(answer)
            } else {
                // The existing answer object is updated in place instead of a second entry being
                // added.
                existing.choice = answer.choice
            }
        }
    }

}
