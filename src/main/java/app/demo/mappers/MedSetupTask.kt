/*
 * Runnable that turns the passed Med into a loaded, unarchived daily schedule with one dose at
 * doseTime. It writes all state straight onto the Med and the User. New meds are also registered
 * with the user, along with their pharmacy, while existing meds only get an edit stamp.
 * Separately, it may award the FirstMed badge.
 */
package app.demo.mappers

import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.domain.User
import com.lorvarex.domain.interfaces.setRecurrenceFrom
import com.lorvarex.domain.interfaces.updateDoseStrengthHistory
import com.lorvarex.globals.enums.BadgeIcon
import com.lorvarex.globals.enums.Frequency
import com.lorvarex.nosql.DomainStatus
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class MedSetupTask(
    val med: Med,
    val startDate: LocalDate,
    val currentTime: DateTime,
    val doseTime: DateTime,
    val selectedForm: String?,
    val isNewMed: Boolean,
    val user: User,
    val shouldAwardBadge: Boolean
) : Runnable {
    override fun run() {
        med.status = DomainStatus.Loaded
        med.archived = false
        med.startDate = startDate
        med.updateDoseStrengthHistory(currentTime)
        med.recurrenceStart = currentTime
        med.takeAsNeeded = false
        // Every run resets the remaining supply to 48.0, whether the med is new or edited.
        med.quantityRemaining = 48.0
        // This sets one daily occurrence at doseTime from startDate, and the next line gives that
        // single time a quantity of 1.0.
        med.setRecurrenceFrom(Frequency.Daily, listOf(doseTime), startDate)
        med.setOccurrenceQuantitiesFrom(listOf(doseTime), listOf(1.0))
        // Any non-null form sets the fixed strength "850mg"; the form's text is not used.
        selectedForm?.let {
            med.doseStrength = "850mg"
        }

        // A new med gets a created stamp, a detail refresh and a place in the user's schedulables;
        // an existing med only gets an edited stamp.
        if (isNewMed) {
            med.created = currentTime
            med.updateMedDetail()
            user.addSchedulable(med)
            // The pharmacy is added only when it is not already in the user's list, so repeat
            // setups do not duplicate it.
            med.pharmacy?.let {pharmacy ->
                if (!user.getPharmacies().contains(pharmacy)) {
                    user.addPharmacy(pharmacy)
                }
            }
        } else {
            med.edited = currentTime
        }

        // The badge is given at most once: it is skipped when the caller disables it or the user
        // already holds FirstMed.
        if (shouldAwardBadge && !user.hasBadge(BadgeIcon.FirstMed)) {
            // The award time is 8:00 on startDate; LocalTime() only supplies a time that withTime
            // then overwrites.
            user.awardBadge(
                BadgeIcon.FirstMed,
                null,
                MangoORM.getDayForDate(startDate),
                startDate.toDateTime(LocalTime()).withTime(8, 0, 0, 0)
            )
        }
    }
}
