/*
 * Static helpers: a sorted copy of a collection, awarding the first-habit badge with a toast and
 * an event, and turning a failed activation response into a message to show.
 */
package com.lorvarex.util

import android.text.TextUtils
import app.background.FirstHabitAwarder
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.User
import com.lorvarex.globals.Const
import com.lorvarex.globals.enums.BadgeIcon
import com.lorvarex.globals.enums.Event
import com.lorvarex.modals.FancyToast
import com.lorvarex.networking.responses.ActivationCodeResponse
import retrofit2.Response

object KUtil {

    @JvmStatic
    fun <T: Comparable<T>> sortedCopy(collection: Collection<T>) : List<T> {
        // Sorting a new ArrayList leaves the input untouched; duplicates stay and equal items keep
        // their order.
        val sorted = java.util.ArrayList(collection)
        sorted.sort()
        return sorted
    }

    /**
     * If the user hasn't received the first habit set badge, this
     * will award it to them.
     */
    @JvmStatic
    fun awardFirstHabitBadge(user: User) {
        // The award, toast and event happen only while the user lacks the badge.
        if(!user.hasBadge(BadgeIcon.FirstHabit)){
            MangoORM.transact(FirstHabitAwarder(user))

            FancyToast(R.string.first_habit_toast).run {
                gravity = 2131231396
                yOffset = 2131231397
                duration = 10000
                withTrackingTag(Const.TrackingTag.FirstMed)
                backgroundColor = 2
                enqueue()
            }

            Event.log(Event.FirstHabitAddSuccess)
        }
    }

    @JvmStatic
    fun extractActivationError(response: Response<ActivationCodeResponse>): String {
        var message: String? = null

        val body = response.errorBody()
        if (body != null) {
            try {
                // Reads the error body once. Any failure in reading or parsing is swallowed and
                // falls back to the status message.
                val errorAsString = body.string()

                val errorMap = MangoApp.instance.component.serializer.parseMap(errorAsString)
                if (errorMap != null && errorMap.containsKey("code")) {
                    val obj = errorMap["code"]
                    // A string "code" is used as is, and a list gives its first entry, e.g. [42]
                    // gives "42". Anything else leaves no message.
                    message = if (obj is String) {
                        obj
                    } else if (obj is List<*> && obj.isNotEmpty()) {
                        obj[0].toString()
                    } else {
                        null
                    }
                }
            } catch (e: Exception) {
            }

        }

        // Show a generic error when there is no server error message
        if (TextUtils.isEmpty(message)) {
            // E.g. a 403 with no usable "code" gives the too-many message; codes not listed give
            // the generic error.
            message = when (response.code()) {
                409 -> StringUtil.getString(R.string.splash_activation_error_in_use)
                429, 403 -> StringUtil.getString(R.string.splash_activation_error_too_many)
                404 -> StringUtil.getString(R.string.splash_activation_error_invalid)
                400 -> StringUtil.getString(R.string.activation_demo_not_allowed_error)
                else -> StringUtil.getString(R.string.txt_error_generic)
            }
        }

        return message!!
    }
}
