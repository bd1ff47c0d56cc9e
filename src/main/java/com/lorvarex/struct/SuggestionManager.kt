/*
 * Picks which habit types to suggest from the stored user's medicines, behind a remote feature
 * flag. It returns an empty list when the flag is off (after logging a failure reason) or when no
 * user is stored. Otherwise a medicine whose name contains CHANTIX adds Mood, and any medicine on
 * a bundled list adds BloodGlucose. If neither matches, one default habit is used. Each suggestion
 * is attached to a single analytics event, together with the medicines behind it, before the list
 * is returned; a user with both kinds of medicine gets [Mood, BloodGlucose] in that order.
 */
package com.lorvarex.struct

import com.apptimize.Apptimize
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.User
import com.lorvarex.globals.Const
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.util.FileUtil

object SuggestionManager {
    private const val TAG = "SuggestionManager"
    fun suggestedHabits(): List<HabitType> {

        val useSuggestions: Boolean = Apptimize.isFeatureFlagOn("recommend_habits")
        if (useSuggestions.not()) {
            Analytics(Event.HabitRecommendationQueryFailure).withReason("featureFlagOff").captureWithoutKiss()
            return emptyList()
        }
        // Both the bundled names and each medicine name are uppercased, so this match ignores
        // case, unlike the substring test for CHANTIX.
        val bloodGlucoseRelatedMeds: List<String> = FileUtil.readRawResource(R.raw.meds_related_to_diabetes_general, MangoApp.instance, List::class.java).map { (it as String).uppercase() }
        val user: User = MangoORM.getUser() ?: return emptyList()
        Analytics(Event.RecommendedHabits).apply {
            val outList = ArrayList<HabitType>()
            user.availableMeds.filter { it.name.contains("CHANTIX") }.let {
                if (it.isNotEmpty()) {
                    outList.add(HabitType.Mood)
                    withRecommendedHabit(HabitType.Mood, it)
                }
            }
            user.availableMeds.filter { bloodGlucoseRelatedMeds.contains(it.name.uppercase()) }.let {
                if (it.isNotEmpty()) {
                    outList.add(HabitType.BloodGlucose)
                    withRecommendedHabit(HabitType.BloodGlucose, it)
                }
            }
            if (outList.isEmpty()) {
                Const.defaultHabitRecommendation.apply {
                    outList.add(this)
                    withRecommendedHabit(this, user.availableMeds, true)
                }

            }
            if (outList.isNotEmpty()) {
                captureWithoutKiss()
                Event.log(Event.NUXHabitsRecommended)
            } else {
                Event.log(Event.NUXNoHabitsRecommended)
            }
            // This return inside apply leaves suggestedHabits itself, after the event has been
            // captured.
            return outList
        }


    }
}
