package com.lorvarex.features.home.domain

import android.os.Bundle
import com.lorvarex.analytics.Analytics

/**
 * @param actionNavId: navigation id of the destination
 * @param arguments: arguments passed along to the destination
 */
data class NavAction(
    val actionNavId: Int,
    val arguments: Bundle? = null,
    override val label: String = "",
    override val textColor: Int? = null,
    override val backgroundResource: Int? = null,
    override val analyticsEvent: Analytics? = null
) : Action()
