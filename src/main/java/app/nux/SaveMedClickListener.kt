/*
 * Saves the med picked during onboarding. The med is first written to the user inside a
 * transaction, then ESI refill data is checked, the first-med badge or a plain toast is shown,
 * analytics are logged, data is refreshed and a server update is queued when online. The state's
 * two date fields are cleared after a successful save, and the delegate is completed in every
 * case.
 */
package app.nux

import android.view.View
import android.widget.Toast

import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.Const
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.BadgeIcon
import com.lorvarex.globals.enums.Event
import com.lorvarex.modals.FancyToast
import com.lorvarex.struct.EsiManager
import com.lorvarex.ui.nux.NuxTeachFragment
import com.lorvarex.util.Util

internal class SaveMedClickListener(val fragment: NuxTeachFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        Event.log(Event.TeachingMomentStep4SaveTapped)

        val med = fragment.delegate.state.selectedMed

        if (med != null) {
            val nextReminder = fragment.delegate.state.nextReminderDate

            // A null next reminder gives an empty list, so AddMedRunnable receives zero or one
            // reminder and never more.
            val reminders = if (nextReminder == null) emptyList() else listOf(nextReminder)
            val user = MangoORM.getUser()

            // Runs before the badge check, so a first med is already attached to the user when
            // hasBadge is evaluated.
            MangoORM.transact(AddMedRunnable(med, reminders, user))

            if (user.isESI()) {
                EsiManager.checkRefillAndPharmacyData(med)
            }

            // A user without the FirstMed badge gets the badge award and the custom toast. Every
            // other user gets the standard "added med" toast.
            if (!user.hasBadge(BadgeIcon.FirstMed)) {
                // First med for this user: award the badge and show the toast
                MangoORM.transact(AwardFirstMedTask(user))
                val toast = FancyToast(2131822200)
                toast.iconRes = 2131231396
                toast.iconBackgroundRes = 2131231397
                toast.duration = 10000
                toast.withTrackingTag(Const.TrackingTag.FirstMed)
                toast.backgroundColor = 2
                toast.enqueue()
                Event.log(Event.FirstAddMed)
            } else {
                Toast.makeText(MangoApp.instance, R.string.prompt_added_med, Toast.LENGTH_LONG).show()
            }

            Analytics(Event.SchedulableAdded)
                    .withSchedulable(med)
                    .withSource("NUX")
                    .captureWithoutKiss()
            Event.log(Event.MedAddSuccess)

            Mango.dataRefresh()
            // With no connection, no update task is submitted here.
            if (Util.isNetworkConnected()) {
                Util.submitTask(MedUpdateRunnable(med))
            }

            // These are cleared only after a save. If no med was selected, both dates keep their
            // values.
            fragment.delegate.state.lastTookDate = null
            fragment.delegate.state.nextReminderDate = null
        }

        // Called even when selectedMed is null, so the flow moves on whether or not anything was
        // saved.
        fragment.delegate.onComplete()
    }
}
