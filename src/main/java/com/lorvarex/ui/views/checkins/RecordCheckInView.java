/*
 * Shows a check-in reminder card for one care recipient and turns a dismissal into a recorded
 * miss. bindReminder must run first. It stores the dose, record type and listener, gives a
 * vertical RecyclerView a CheckInMedListAdapter fed with the recipient's meds, and fills in the
 * title, name, icon and the dose's event time. The close tap, wired through the companion binding,
 * reads that stored state. Outside edit mode it runs RecordCheckInMissRunnable in a MangoORM
 * transaction, and in every mode it tells the listener the record did not change.
 */
package com.lorvarex.ui.views.checkins;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.listeners.checkins.RecordCheckInMissRunnable;

import com.lorvarex.R;
import com.lorvarex.domain.CheckIn;
import com.lorvarex.domain.Dose;
import com.lorvarex.domain.LilMed;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.interfaces.TrackedKt;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.RecordType;
import com.lorvarex.struct.Reminder;
import com.lorvarex.ui.adapters.CheckInMedListAdapter;
import com.lorvarex.ui.decorators.BottomBorderDecoration;
import com.lorvarex.ui.views.RecordLayout;
import com.lorvarex.ui.views.RecordViewListener;
import com.lorvarex.ui.views.cards.CardHeaderView;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.MeasureUtil;

import java.util.List;

import org.joda.time.LocalDate;

public class RecordCheckInView extends LinearLayout implements RecordLayout, CheckInMedListAdapter.OnCheckInMedUpdatedListener {
    @BindView(R.id.title)
    public TextView titleView;
    @BindView(R.id.time)
    public TextView timeView;
    @BindView(R.id.name)
    public TextView nameView;
    @BindView(R.id.close)
    public View closeView;
    @BindView(R.id.care_recipient_image)
    public ImageView careRecipientImage;
    @BindView(R.id.med_list)
    public ViewGroup medListLayout;
    @BindView(R.id.task_list)
    public RecyclerView taskListLayout;
    @BindView(R.id.card_header)
    public CardHeaderView cardHeaderView;

    /**
     * Set by bindReminder and null before that, which is why onCloseClick checks it before
     * recording a miss.
     */
    public Dose dose;
    public RecordType recordType;
    public RecordViewListener listener;
    public CheckInMedListAdapter adapter;

    public RecordCheckInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public void bindReminder(Reminder reminder, RecordViewListener listener, RecordType recordType) {
        dose = reminder.getDose();

        // Set up meds list
        taskListLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        taskListLayout.addItemDecoration(new BottomBorderDecoration(2131099941, MeasureUtil.dpToPx(1)));
        adapter = new CheckInMedListAdapter(this);
        taskListLayout.setAdapter(adapter);

        // The dose's schedulable must be a CheckIn here; any other type makes this cast throw a
        // ClassCastException.
        final CheckIn checkIn = (CheckIn) dose.getSchedulable();
        this.recordType = recordType;
        this.listener = listener;

        // Set up view
        TrackedKt.progressForDate(checkIn, new LocalDate());
        titleView.setText(2131820678);
        nameView.setText(checkIn.getCareRecipient().getName());
        careRecipientImage.setImageDrawable(checkIn.getCareRecipient().getIconOrDefault(getContext()));

        // The med list is made visible only when the recipient has meds; otherwise its visibility
        // stays as inflated and the adapter gets no meds.
        if (checkIn.getCareRecipient().hasMeds()) {
            medListLayout.setVisibility(VISIBLE);
            cardHeaderView.setTitle(2131820698);
            List<LilMed> meds = checkIn.getCareRecipient().getMeds();
            adapter.setMeds(meds);
        }

        timeView.setText(DateUtil.formatTime(dose.getEventTime()));
        timeView.setVisibility(View.VISIBLE);

        Event.log(Event.ReminderCareRecipientAppeared);
    }

    @OnClick
    public void onCloseClick() {
        Event.log(Event.ReminderCareRecipientCancelTapped);
        // recordType and listener come from bindReminder, so a close tap before binding throws.
        // Outside edit mode a bound dose is marked missed before the listener hears false; in edit
        // mode nothing is written.
        if (!recordType.isEdit()){
            if (dose != null) {
                MangoORM.transact(new RecordCheckInMissRunnable(this));
            }
            listener.onRecordChanged(false);
        } else {
            listener.onRecordChanged(false);
        }
    }

    public Dose getDose() {
        return dose;
    }

    /**
     * Neither a med update nor a med selection reported by the adapter changes this view.
     */
    @Override
    public void onMedsUpdated() {
    }

    @Override
    public void onMedSelected(LilMed med) {}
}
