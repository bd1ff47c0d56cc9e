/*
 * Card listing the current user's active check-ins, one CheckInItemView row per check-in, with a
 * lazily inflated zero-case layout shown instead when there are none. updateContent rebuilds the
 * rows from MangoORM each time it runs; onFinishInflate calls it once, and refresh from
 * BaseCardView calls it again. For a check-in scheduled today, it works out how many occurrences
 * remain by subtracting the day's taken doses that belong to that check-in.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.BindView;

import app.refill.CheckInOverflowClickListener;
import app.listeners.cards.CareRecipientItemClickListener;
import app.listeners.cards.CareRecipientZeroClickListener;
import app.listeners.cards.CheckInDetailClickListener;
import app.listeners.cards.CheckInSnoozeClickListener;

import com.lorvarex.domain.CheckIn;
import com.lorvarex.domain.Day;
import com.lorvarex.domain.Dose;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Progress;
import com.lorvarex.domain.interfaces.Schedulable;
import com.lorvarex.domain.interfaces.SchedulableKt;
import com.lorvarex.ui.views.CheckInItemView;
import com.lorvarex.util.StringUtil;

import java.util.List;

import org.joda.time.LocalDate;

public class CareRecipientsCardView extends BaseCardView {
    public static final int zeroValue = 0;

    /**
     * Null until the stub is first inflated. It is kept because a ViewStub removes itself from its
     * parent on inflate, so a second inflate call would fail.
     */
    public ViewGroup zeroCaseView;

    @BindView(2131296514)
    public CardHeaderView cardHeaderView;
    @BindView(2131297832)
    public ViewStub zeroCaseStub;
    @BindView(2131297385)
    public LinearLayout recipientListLayout;

    public CareRecipientsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateContent() {
        if (!MangoORM.getUser().hasActiveCheckIns()) {
            if (zeroCaseView == null) {
                zeroCaseView = (ViewGroup) zeroCaseStub.inflate();
            }
            // Each branch sets both sections' visibility, so moving between having and not having
            // check-ins leaves only one section showing.
            zeroCaseView.setVisibility(VISIBLE);
            recipientListLayout.setVisibility(GONE);
        } else {
            List<CheckIn> checkInList = MangoORM.getUser().getActiveCheckIns();
            // Clears the rows from the previous update; without this, each refresh would append
            // another copy of every row.
            recipientListLayout.removeAllViews();
            CheckInItemView checkInItemView;
            for (CheckIn checkIn : checkInList) {
                // attachToRoot is false so the row itself is returned for the cast and still gets
                // layout params from the list; it is added explicitly at the end of the loop.
                checkInItemView = (CheckInItemView) LayoutInflater.from(getMainActivity()).inflate(2131493203, recipientListLayout, false);
                CheckInDetailClickListener checkInDetailClickListener = new CheckInDetailClickListener(this, checkIn);
                checkInItemView.setOnClickListener(new CareRecipientItemClickListener(checkInDetailClickListener, checkInItemView));
                CheckInSnoozeClickListener checkInSnoozeClickListener = new CheckInSnoozeClickListener(this, checkIn);
                checkInItemView.checkIn = checkIn;
                checkInItemView.iconLayout.bindItem(checkIn);
                checkInItemView.recipientName.setText(checkIn.getCareRecipient().getName());
                // Default label, replaced below only when the check-in occurs today and the day
                // has progress for it.
                checkInItemView.remainingCheckIns.setText(2131821635);
                Day day = MangoORM.getDayForDate(LocalDate.now());
                if (SchedulableKt.occursOn(checkIn, day.getDate())) {
                    Progress progress = day.getProgressForSchedulable(checkIn);
                    if (progress != null) {

                        // Count today's occurrences not yet covered by a taken dose
                        int numberOfCheckInsToday = SchedulableKt.occurrencesToday(checkIn).size();
                        List<Dose> takenDoses = day.getActiveTakenDoses();

                        // Example: three occurrences today and two taken doses pointing at this
                        // check-in leave 1; doses for other schedulables do not change the count.
                        for (Dose d : takenDoses) {
                            Schedulable schedulable = d.getSchedulable();
                            // Doses without a schedulable are skipped, so equals below is never
                            // called on null.
                            if (schedulable == null) {
                                continue;
                            }
                            if (schedulable.equals(checkIn)) {
                                numberOfCheckInsToday--;
                            }
                        }
                        // Example: two occurrences and two matching taken doses give 0, so with
                        // the target met the fixed string is shown; a count below zero passes this
                        // test too. Otherwise, the count is passed as both plural quantity and
                        // format argument, e.g. 1 selects the singular form with 1 filled in.
                        if (progress.targetMet() && numberOfCheckInsToday <= zeroValue) {
                            checkInItemView.remainingCheckIns.setText(2131821634);
                        } else {
                            checkInItemView.remainingCheckIns.setText(StringUtil.getQuantityStringWithArgs(2131689473, numberOfCheckInsToday, numberOfCheckInsToday));
                        }
                    }
                }
                // The overflow listener gets the row and the snooze listener built above, while
                // taps on the row go through the detail listener.
                checkInItemView.overflowMenu.setOnClickListener(new CheckInOverflowClickListener(checkInItemView, checkInSnoozeClickListener));
                recipientListLayout.addView(checkInItemView);
            }
            // The zero case may never have been inflated, so it is hidden only if it exists.
            if (zeroCaseView != null) {
                zeroCaseView.setVisibility(GONE);
            }
            recipientListLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        cardHeaderView.setTitle(2131820670);
        // The whole card gets its own click listener holding this card, separate from the per-row
        // listeners.
        setOnClickListener(new CareRecipientZeroClickListener(this));
        // Needs the bound views, so it runs after super.onFinishInflate and fills the card as soon
        // as it is inflated.
        updateContent();
    }
}
