/*
 * Builds the body for submitting a survey, either declined or with answers, stamping the stored
 * user's id, device model, OS release and app version at construction.
 */
package com.lorvarex.networking.requests

import android.os.Build
import com.fasterxml.jackson.annotation.JsonProperty
import com.lorvarex.domain.MangoORM
import com.lorvarex.util.DeviceUtil

class SurveyResponseRequest(val declined: Boolean, val answers: List<SurveyQuestionResponse> = emptyList()) {
    @JsonProperty("user_id")
    var userId: String = MangoORM.getUser().iden

    @JsonProperty("hardware_platform")
    var hardwarePlatform = Build.MODEL

    @JsonProperty("os_version")
    var osVersion = Build.VERSION.RELEASE

    @JsonProperty("os")
    var os: String? = "android"

    @JsonProperty("app_version")
    var appVersion = DeviceUtil.getVersionName()

    /**
     * Answers given alone mean the survey was not declined.
     */
    constructor(answers: List<SurveyQuestionResponse>) : this(false, answers)
}
