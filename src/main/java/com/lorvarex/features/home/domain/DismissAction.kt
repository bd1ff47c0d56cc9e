/*
 * Holds an Action whose fields all have defaults: an empty label and null styling and analytics.
 */
package com.lorvarex.features.home.domain

import com.lorvarex.analytics.Analytics

internal data class DismissAction(
    override val label: String = "",
    override val textColor: Int? = null,
    override val backgroundResource: Int? = null,
    override val analyticsEvent: Analytics? = null
) : Action()
