/*
 * Passes a completed survey response to SurveyActivity.surveySubmitSuccess; errors are ignored.
 */
package com.lorvarex.ui.activities

import com.lorvarex.managers.SurveyResponseCallback

class SurveySubmitCallback(val activity: SurveyActivity) : SurveyResponseCallback() {
	override fun onComplete() {
		activity.surveySubmitSuccess()
	}

	override fun onError(error: Throwable) {}
}
