/*
 * Describes one queued toast and its display settings. Two toasts are equal when their keys match,
 * and enqueue uses that equality to keep one entry per key, merging point toasts for the same date
 * instead of queueing both.
 */
package com.lorvarex.modals

import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import com.lorvarex.MangoApp
import com.lorvarex.globals.Const
import com.lorvarex.util.StringUtil
import kotlin.math.max
import kotlin.math.min

open class FancyToast(var text: CharSequence) {

    constructor(@StringRes textResId: Int) : this(StringUtil.getString(textResId))

    var icon: Drawable? = null

    /**
     * Drawn at the start of the title when no [icon] drawable is set; 0 draws nothing.
     */
    @DrawableRes
    @JvmField
    var iconRes = 0

    /**
     * Drawn at the end of the title when no [icon] drawable is set; 0 draws nothing.
     */
    @DrawableRes
    @JvmField
    var iconBackgroundRes = 0

    @ColorRes
    var backgroundColor = 0

    // In `ms`
    var duration = 5 * 1000

    var gravity = Gravity.NO_GRAVITY

    @Px
    var yOffset = 0

    var trackingTag: Const.TrackingTag? = null

    /**
     * The kind of toast as Day's callers set it: 1 perfect week, 2 day points; 0 when unset.
     */
    var typeID = 0

    fun enqueue() {
        // indexOf compares with equals, which compares getKey values.
        val existingIndex = pendingToasts.indexOf(this)
        if (existingIndex > -1) {
            val incomingPointToast = this as? FancyToastPoints
            val existingPointToast = pendingToasts[existingIndex] as? FancyToastPoints

            // A duplicate that is not a points pair is dropped. For a points pair the existing
            // entry absorbs the new one: an existing add of 10 with total 50 plus an incoming add
            // of 15 with total 60 gives total 60 and add min(25, 60) = 25.
            if ((incomingPointToast != null) && (existingPointToast != null)) {
                if (incomingPointToast.date.isEqual(existingPointToast.date)) {
                    existingPointToast.totalPoints =
                        max(existingPointToast.totalPoints, incomingPointToast.totalPoints)
                    existingPointToast.pointsToAdd = min(
                        existingPointToast.pointsToAdd.plus(incomingPointToast.pointsToAdd),
                        existingPointToast.totalPoints
                    )

                    existingPointToast.updateMessage()
                }
            }
        } else {
            pendingToasts.add(this)

            // Without a home activity the toast only waits in the queue until a later
            // showNextToast call.
            MangoApp.instance.homeActivity?.let {
                DialogManager.showNextToast(it)
            }
        }
    }

    /**
     * A null trackingTag is appended as the text null.
     */
    open fun getKey(): String = "${text}${trackingTag?.toString()}"

    fun withTrackingTag(trackingTag: Const.TrackingTag): FancyToast {
        this.trackingTag = trackingTag
        return this
    }

    override fun equals(other: Any?): Boolean {
        return if (other is FancyToast) {
            getKey() == other.getKey()
        } else {
            false
        }
    }

    override fun hashCode(): Int = getKey().hashCode()

    companion object {
        val pendingToasts: MutableList<FancyToast> = mutableListOf()
    }
}
