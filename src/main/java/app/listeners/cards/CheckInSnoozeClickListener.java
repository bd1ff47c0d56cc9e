/*
 * Snoozes a check-in from the care-recipients card and shows a snoozing toast. It may also show a
 * one-time target-completed toast for today, then refreshes data.
 */
package app.listeners.cards;

import android.view.View;
import android.widget.Toast;

import com.lorvarex.R;
import com.lorvarex.domain.CheckIn;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Progress;
import com.lorvarex.domain.interfaces.TrackedKt;
import com.lorvarex.globals.Mango;
import com.lorvarex.ui.views.cards.CareRecipientsCardView;
import com.lorvarex.util.ScheduleUtil;

import org.joda.time.LocalDate;

public final class CheckInSnoozeClickListener implements View.OnClickListener {

    public final CareRecipientsCardView cardView;
    public final CheckIn checkIn;

    public CheckInSnoozeClickListener(CareRecipientsCardView cardView, CheckIn checkIn) {
        this.cardView = cardView;
        this.checkIn = checkIn;
    }

    @Override
    public final void onClick(View v) {

        // When no snoozed dose is taken, ScheduleUtil sets the check-in active instead.
        boolean snoozeTaken = checkIn.takeSnoozedDose();
        if (!snoozeTaken) {
            ScheduleUtil.setActive(checkIn);
        }

        Toast.makeText(cardView.getContext(), R.string.part_checkin_toast_snoozing, Toast.LENGTH_LONG).show();

        LocalDate date = new LocalDate();
        // A null progress skips the target check entirely.
        Progress prog = TrackedKt.progressForDate(checkIn, date);
        if (prog != null) {
            // All three conditions must hold, and the flag set below blocks later taps, so the
            // toast shows once per progress. Example: target met, not yet toasted and scheduled
            // today gives the toast plus the toasted mark.
            if (prog.targetMet() && !prog.isTargetToasted() &&
                    TrackedKt.shouldOccurOn(checkIn, date)) {

                Mango.addCompletedCheckInsToast(checkIn, cardView.getContext());

                MangoORM.transact(new ToastedTargetRunnable(prog));
            }
        }

        Mango.dataRefresh();
    }
}
