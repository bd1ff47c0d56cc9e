/*
 * Records one occurrence on each of two symptom trackers through the record dialog opened from the
 * first tracker's detail page. The dialog's pager shows one page at a time. First comes a yes/no
 * page for headache, then a scale page for nausea. After the factors intro is accepted, a factor
 * page follows, and its factor and note end up on the last sample of both trackers. page lays the
 * pager out at 400 by 800 each time so the current page can be found before its buttons are
 * clicked.
 */
package com.lorvarex.ui.fragments.symptoms;

import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.present;
import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.settle;
import static com.lorvarex.ui.fragments.meds.MedFormFragmentTest.shown;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Sample;
import com.lorvarex.domain.SymptomTracker;
import com.lorvarex.domain.interfaces.RecordedKt;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.features.home.ui.activities.NavHelperActivity;
import com.lorvarex.ui.fragments.dialog.EditTextDialogFragment;
import com.lorvarex.ui.views.symptoms.RecordFactorLayout;
import com.lorvarex.ui.views.symptoms.RecordSymptomLayout;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** G3: the detail's record button records both symptoms (the scale's by a tap on its number), then, after the factors intro, a factor and a note for them. */
@RunWith(RobolectricTestRunner.class)
public class RecordSymptomTrackerDialogFragmentTest {
    /** The record dialog's current page. */
    static <T extends View> T page(RecordSymptomTrackerDialogFragment dialog, Class<T> type) {
        ViewGroup pager = dialog.inflatedView.findViewById(R.id.pager);
        // Exact measure specs give the pager a fixed 400 by 800 size, so its children exist when
        // they are searched below.
        pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 400, 800);
        // If two children are of the requested type, the first one in child order is returned.
        for (int i = 0; i < pager.getChildCount(); i++) if (type.isInstance(pager.getChildAt(i))) return type.cast(pager.getChildAt(i));
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    @Test
    public void recordsBothSymptomsWithAFactorAndANote() throws Exception {
        // track leaves two active trackers, headache then nausea, and the indexes 0 and 1 below
        // rely on that order.
        HomeActivity home = SymptomFormFragmentTest.track();
        List<SymptomTracker> trackers = MangoORM.getUser().getActiveSymptomTrackers();
        // present routes the detail through Home into a NavHelperActivity, so the dialog is looked
        // up in that helper, not in Home.
        NavHelperActivity helper = present(home, SymptomDetailFragment.newInstance(trackers.get(0)));
        shown(helper, SymptomDetailFragment.class).requireView().findViewById(R.id.button_record_occurrence).performClick();
        settle();
        RecordSymptomTrackerDialogFragment dialog = shown(helper, RecordSymptomTrackerDialogFragment.class);

        RecordSymptomLayout headache = page(dialog, RecordSymptomLayout.class);
        headache.findViewById(R.id.saveSymptom).performClick();           // no answer picked: stays
        // The rejection shows only as a toast, so the latest toast text is compared with the app
        // string.
        assertEquals(dialog.getString(R.string.please_choose_an_option_to_continue), ShadowToast.getTextOfLatestToast());
        headache.findViewById(R.id.button_yes).performClick();
        headache.findViewById(R.id.saveSymptom).performClick();
        settle();
        // After the first save the pager has moved on, so the same lookup now returns the nausea
        // page.
        RecordSymptomLayout nausea = page(dialog, RecordSymptomLayout.class);
        nausea.findViewById(R.id.button_8).performClick(); // nausea at 8 on its scale
        nausea.findViewById(R.id.saveSymptom).performClick();
        settle();

        // The intro is a child fragment of the dialog, found by tag, not a pager page.
        FactorsIntroFragment intro = (FactorsIntroFragment) dialog.getChildFragmentManager().findFragmentByTag("FactorsIntroFragment");
        intro.inflatedView.findViewById(R.id.btnYes).performClick();
        settle();
        RecordFactorLayout factors = page(dialog, RecordFactorLayout.class);
        RecyclerView list = factors.findViewById(R.id.factor_recycler_view);
        // The factor list is laid out on its own, since findViewHolderForAdapterPosition returns
        // null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        // Row 1's item_1 is the factor the assertions expect under the key sleep.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_1).performClick(); // Sleep
        factors.findViewById(R.id.notes_text).performClick();
        settle();
        EditTextDialogFragment note = shown(helper, EditTextDialogFragment.class);
        note.editText.setText("slept badly");
        // The note is confirmed in its own dialog before the factor page is saved.
        note.inflatedView.findViewById(R.id.ok_button_00f0).performClick();
        factors.findViewById(R.id.save_button).performClick();
        settle();

        // One factor page covers both symptoms, so both trackers must carry the single factor key
        // and the note.
        for (SymptomTracker tracker : trackers) {
            Sample sample = RecordedKt.getRecorder(tracker).getLastSample();
            assertEquals(Collections.singletonList("sleep"), sample.getFactorKeys());
            assertEquals("slept badly", sample.getDecryptedNote());
        }
        // The yes answer on headache is stored as 1.0 and the nausea tap on button 8 as 8.0. The
        // delta of 0 demands exact values.
        assertEquals(1.0, RecordedKt.getRecorder(trackers.get(0)).getLastSample().getValue(), 0);
        assertEquals(8.0, RecordedKt.getRecorder(trackers.get(1)).getLastSample().getValue(), 0);
    }
}
