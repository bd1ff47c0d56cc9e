/*
 * Saves the factors chosen in a reminder dialog to the sample of every pending factor reminder,
 * then reports them to analytics and adds relevance for those keys to the user. The note from the
 * record layout is read once and, when not null, is encrypted and set on each sample alongside the
 * keys. Each analytics entry pairs one factor key with whether it appears among the recommended
 * keys.
 */
package app.ui.listeners2;

import com.lorvarex.analytics.Analytics;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.EventProperty;
import com.lorvarex.struct.Reminder;
import com.lorvarex.ui.fragments.ReminderDialogFragment;
import com.lorvarex.ui.views.symptoms.RecordFactorLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class FactorsRecordTask implements Runnable {
    public final ReminderDialogFragment fragment;
    public final RecordFactorLayout factorLayout;
    /**
     * Factor keys, expected to be strings: run casts them to List<String> when it builds the
     * analytics entries.
     */
    public final List factorKeys;
    public final List recommendedKeys;
    public final List schedulables;

    public FactorsRecordTask(ReminderDialogFragment reminderDialogFragment, RecordFactorLayout recordFactorLayout, List factorKeys, List recommendedKeys, List schedulables) {
        this.fragment = reminderDialogFragment;
        this.factorLayout = recordFactorLayout;
        this.factorKeys = factorKeys;
        this.recommendedKeys = recommendedKeys;
        this.schedulables = schedulables;
    }

    @Override
    public final void run() {
        ReminderDialogFragment reminderDialogFragment = this.fragment;
        RecordFactorLayout recordFactorLayout = this.factorLayout;
        List factorKeys = this.factorKeys;
        List recommendedKeys = this.recommendedKeys;
        List schedulables = this.schedulables;
        String sampleNote = recordFactorLayout.getNote();
        for (Reminder reminder : reminderDialogFragment.getPendingFactorReminders()) {
            reminder.getDose().getSample().setFactorKeys(factorKeys);
            // With a null note, this code leaves the note on each sample alone and only sets the
            // keys.
            if (sampleNote != null) {
                reminder.getDose().getSample().encryptAndSetNote(sampleNote);
            }
        }
        ArrayList eventProperties = new ArrayList();
        // Example: keys [a, b] with recommended [b] give two maps, Key=a with WasRecommended=false
        // and Key=b with WasRecommended=true.
        for (String factorKey : (List<String>) factorKeys) {
            eventProperties.add(MapsKt.mapOf(new Pair(EventProperty.Key.toString(), factorKey), new Pair(EventProperty.WasRecommended.toString(), Boolean.valueOf(recommendedKeys.contains(factorKey)))));
        }
        new Analytics(Event.FactorsRecordedSuccess).withSchedulables(schedulables).withRecordedFactors(eventProperties).captureWithoutKiss();
        MangoORM.getUser().addRelevance(factorKeys);
    }
}
