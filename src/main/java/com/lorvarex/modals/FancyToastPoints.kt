/*
 * A points toast keyed by date alone, so each day has one queue entry; it shows for 7 seconds and
 * its text reports pointsToAdd.
 */
package com.lorvarex.modals

import com.lorvarex.extensions.daysSinceText
import com.lorvarex.extensions.isToday
import com.lorvarex.mango.R
import com.lorvarex.util.StringUtil
import org.joda.time.LocalDate

class FancyToastPoints(
    val date: LocalDate,
    val initialPoints: Int,
    var pointsToAdd: Int,
    var totalPoints: Int
) : FancyToast("") {

    var label: CharSequence? = null

    init {
        duration = 7 * 1000

        // Keeps the total at least initial plus added: an initial of 40 and an add of 10 with a
        // total of 45 raise the total to 50.
        if (totalPoints < initialPoints + pointsToAdd) {
            totalPoints = initialPoints + pointsToAdd
        }

        updateMessage()
    }

    override fun getKey(): String {
        return date.toString()
    }

    fun updateMessage() {
        text = if (date.isToday()) {
            StringUtil.getStringWithArgs(R.string.toast_just_earned_points, pointsToAdd)
        } else {
            StringUtil.getStringWithArgs(R.string.toast_earned_points, pointsToAdd, date.daysSinceText())
        }
    }
}
