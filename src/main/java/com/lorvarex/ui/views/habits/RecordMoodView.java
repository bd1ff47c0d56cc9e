/*
 * Records a mood sample by letting the user swipe a horizontal pager of mood icons, with an
 * optional note. Sizing and adapter setup wait for the first layout, which builds a
 * MoodsPagerAdapter and attaches MoodPageChangeListener. That listener reads and clears
 * skipAnimation on this view. bindSample may run before that layout, so it stores the page in
 * currentPage, and the layout step applies it once the adapter exists. getSampleData stores the
 * selected pager index as the mood value, together with the note text.
 */
package com.lorvarex.ui.views.habits;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.listeners.habits.MoodPageClickListener;
import app.listeners.habits.MoodPageTransformer;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.Sample;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.managers.EncryptionManager;
import com.lorvarex.struct.MoodData;
import com.lorvarex.ui.activities.BaseActivity;
import com.lorvarex.ui.adapters.MoodsPagerAdapter;
import com.lorvarex.ui.fragments.dialog.EditTextDialogFragment;
import com.lorvarex.util.StringUtil;

public class RecordMoodView extends RecordHabitSampleLayout implements EditTextDialogFragment.EditTextDialogListener {
  @BindView(R.id.pager) public ViewPager pager;
  @BindView(R.id.moodNoteView) public TextView noteView;
  @BindDimen(R.dimen.maxMoodIconWidth) public float maxIconSize;

  /**
   * Page 2 is the default selection, and it is reapplied when the adapter is attached.
   */
  public int currentPage = 2;
  public static final int FIRST_PAGE = 0;
  public String note;
  public String lastNote;
  /**
   * Starts true so the first page selection after setup is not nudged; MoodPageChangeListener
   * clears it.
   */
  public boolean skipAnimation = true;

  public RecordMoodView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void bindSample(Habit h, Sample s, boolean isEditing) {
    habit = h;
    sample = s;
    editing = isEditing;

    if (editing && s != null) {
      note = s.getDecryptedNote();
      // The sample value is truncated to an int and used directly as the pager index.
      currentPage = (int)s.getValue();
      if (!TextUtils.isEmpty(note)) noteView.setText(note);
      // This may run before the adapter is set; the stored currentPage is applied again in the
      // layout callback.
      pager.setCurrentItem(currentPage);
      noteView.setMovementMethod(new ScrollingMovementMethod());
      lastNote = note == null ? "" : note;
    } else {
      pager.setCurrentItem(2);
    }
  }

  @Override public boolean isValid() {
    // a note can only be saved when encryption is available
    boolean cantSaveNote = !noteView.getText().toString().isEmpty() && !EncryptionManager.getHasKey();
    if (cantSaveNote) {
      Toast.makeText(MangoApp.instance, R.string.cantSaveNoteNoEnc, Toast.LENGTH_SHORT).show();
      return false;
    }

    return true;
  }

  @Override public Sample saveSample() {
    Event.log(Event.MoodSaved);
    return super.saveSample();
  }

  @Override public void onTextEntered(String text) {
    if (editing && lastNote.equals(text)) {
      // they didn't change the note
    } else {
      // they did change the note
    }

    note = text;
    noteView.setText(note);
  }

  @Override public void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this, this);

    // Clear focus off of the view holding initial focus.
    noteView.clearFocus();

    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);

        int mWidth = getWidth();
        // A zero width, for example before a real measurement, falls back to 1000 px, so the icon
        // size and padding are never computed from zero.
        mWidth = mWidth == 0 ? 1000 : mWidth;
        final int idealMoodIconWidth = mWidth / 5;
        // For example, a 1000 px width gives an ideal of 200, and a cap of 120 leaves 120.
        int moodIconWidth = (int) Math.min(maxIconSize, idealMoodIconWidth);

        // Side padding narrows each page to one icon width; with 1000 and 120 that is 440 on each
        // side, and turning off clip-to-padding keeps the neighbouring icons visible.
        int invisibleSpaceOnBothSides = (mWidth - moodIconWidth) / 2;

        pager.getLayoutParams().width = mWidth;
        pager.setPadding(invisibleSpaceOnBothSides, 0, invisibleSpaceOnBothSides, 0);
        pager.setPageTransformer(false, MoodPageTransformer.INSTANCE);

        // Set up an adapter
        final MoodsPagerAdapter moodsPagerAdapter = new MoodsPagerAdapter(moodIconWidth, new MoodPageClickListener(RecordMoodView.this));
        pager.setAdapter(moodsPagerAdapter);
        // Keeps up to five pages on each side alive, so neighbouring icons stay built while the
        // pager scrolls.
        pager.setOffscreenPageLimit(5);

        pager.setClipToPadding(false);

        // Added after the adapter exists because the listener needs it, and before setCurrentItem
        // so that selection reaches the listener.
        pager.addOnPageChangeListener(new MoodPageChangeListener(RecordMoodView.this, moodsPagerAdapter));
        pager.setCurrentItem(currentPage);
      }
    });
  }

  @OnClick public void onNoteClick() {
    DialogFragment dialog = EditTextDialogFragment.newInstance(this, note, StringUtil.getString(R.string.pleaseEnterMoodNote));
    dialog.show(((BaseActivity) getContext()).getSupportFragmentManager(), dialog.getClass().getSimpleName());
  }

  @Override public MoodData getSampleData() {
    String noteText = noteView.getText().toString();
    // The mood value is the pager's current index, not currentPage, so a swipe is captured.
    return new MoodData(pager.getCurrentItem(), noteText);
  }
}
