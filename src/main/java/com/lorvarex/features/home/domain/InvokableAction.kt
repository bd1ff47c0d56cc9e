/*
 * Holds an Action that must be given a label, while colours, background and analytics default to
 * null.
 */
package com.lorvarex.features.home.domain

import com.lorvarex.analytics.Analytics

internal data class InvokableAction(
    override val label: String,
    override val textColor: Int? = null,
    override val backgroundResource: Int? = null,
    override val analyticsEvent: Analytics? = null
) : Action()
