package com.lorvarex.features.home.domain

import com.lorvarex.analytics.Analytics

/**
 * Every getter may return null, so callers must handle a missing text, icon or analytics value.
 */
abstract class Action {
    abstract fun getTextResId(): Int?
    abstract fun getText(): String?
    abstract fun getIconResId(): Int?
    abstract fun getAnalytics(): Analytics?
}
