/*
 * Base for card actions. Subclasses supply the abstract values and the getters return them, with
 * getTextResId returning textColor and getIconResId returning backgroundResource.
 */
package com.lorvarex.features.home.domain

import com.lorvarex.analytics.Analytics

abstract class Action {
    abstract val label: String
    abstract val textColor: Int?
    abstract val backgroundResource: Int?
    abstract val analyticsEvent: Analytics?
    fun getTextResId(): Int? = textColor
    fun getText(): String? = label
    fun getIconResId(): Int? = backgroundResource
    fun getAnalytics(): Analytics? = analyticsEvent
}
