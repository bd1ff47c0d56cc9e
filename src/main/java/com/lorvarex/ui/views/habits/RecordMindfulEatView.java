/*
 * Records whether an eating moment was off or on track, plus an optional note, for a habit sample.
 * After inflation the two choice views go into a sparse array under index 0 for off track and 1
 * for on track. Every icon animation, selection change and edit restore is addressed through that
 * index. A tap enlarges and bounces the chosen icon and shrinks the other one. The note is edited
 * in a dialog that reports back through onTextEntered. isValid checks the choice and the note
 * before saveSample logs an event and defers to the base class. getSampleData then reads the
 * chosen type and the note text.
 */
package com.lorvarex.ui.views.habits;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.listeners.habits.MindfulEatBounceRunnable;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.Habit;
import com.lorvarex.domain.Sample;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.MindfulEatType;
import com.lorvarex.managers.EncryptionManager;
import com.lorvarex.struct.MindfulEatData;
import com.lorvarex.ui.activities.BaseActivity;
import com.lorvarex.ui.fragments.dialog.EditTextDialogFragment;
import com.lorvarex.util.MeasureUtil;
import com.lorvarex.util.StringUtil;
import com.lorvarex.util.Util;

public class RecordMindfulEatView extends RecordHabitSampleLayout implements EditTextDialogFragment.EditTextDialogListener {
  @BindView(R.id.noteView) public TextView noteView;
  @BindView(R.id.eatOff) public TextView eatOff;
  @BindView(R.id.eatOn) public TextView eatOn;
  @BindDimen(R.dimen.maxHappyIconWidth) public float maxIconSize;

  public String note;
  /**
   * Filled in onFinishInflate, so bindSample and the click handlers must run after inflation.
   */
  public SparseArray<TextView> eatButtons;
  /**
   * Null until the user taps a choice or an edited sample is bound; isValid rejects a null value.
   */
  public MindfulEatType eatType;

  public String lastNote;

  public RecordMindfulEatView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void bindSample(Habit habit, Sample sample, boolean editing) {
    this.habit = habit;
    this.sample = sample;
    this.editing = editing;

    if (editing && sample != null) {
      // The first data entry holds the type's ordinal as a Double; for example 1.0 becomes ordinal
      // 1 and is passed to getFromOrdinal.
      eatType = MindfulEatType.getFromOrdinal(((Double) sample.getData().get(0)).intValue());
      // Any type other than OffTrack selects index 1, the on-track icon.
      enlargeIcon(eatType == MindfulEatType.OffTrack ? 0 : 1);
      note = sample.getDecryptedNote();
      if (!TextUtils.isEmpty(note)) noteView.setText(note);
      noteView.setMovementMethod(new ScrollingMovementMethod());
      // A missing note is stored as an empty string, so the later equality check in onTextEntered
      // compares against text.
      lastNote = note == null ? "" : note;
    }

  }

  @Override public boolean isValid() {
    if (eatType == null) {
      Toast.makeText(getContext(), StringUtil.getString(R.string.pleasePickEating), Toast.LENGTH_LONG).show();
      return false;
    }

    // a note can only be saved when encryption is available
    boolean cantSaveNote = !noteView.getText().toString().isEmpty() && !EncryptionManager.getHasKey();
    if (cantSaveNote) {
      Toast.makeText(MangoApp.instance, R.string.cantSaveNoteNoEnc, Toast.LENGTH_SHORT).show();
      return false;
    }

    return true;
  }

  @Override public Sample saveSample() {
    Event.log(Event.MindfulEatSaved);
    return super.saveSample();
  }

  public final void enlargeIcon(int i) {
    // Returns quietly when no view is held at the index.
    if (eatButtons.get(i) == null) return;
    // Enlarges to 1.3 times over 50 ms and then starts the bounce as well.
    eatButtons.get(i).animate().scaleX(1.3f).scaleY(1.3f).setDuration(50);
    bounceIcon(i);
  }

  public final void shrinkIcon(int i) {
    // Unlike enlargeIcon this has no null check, so the index must already be mapped.
    eatButtons.get(i).animate().scaleX(1).scaleY(1).setDuration(50);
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

  @OnClick public void onEatOffClick() {
    // Tapping the choice that is already selected only bounces it again, without changing the
    // type.
    if (eatType == MindfulEatType.OffTrack) {
      bounceIcon(0);
    } else {
      // Shrinks the other icon before switching, so at most one icon stays enlarged.
      shrinkIcon(1);
      eatType = MindfulEatType.OffTrack;
      enlargeIcon(0);
    }
  }

  public void bounceIcon(final int i) {
    if (eatButtons.get(i) == null) return;

    // Moves the icon down by 4 dp in 50 ms; MindfulEatBounceRunnable receives this view, the index
    // and the same offset when that move ends.
    final int translation = MeasureUtil.dpToPx(4);
    try {
      eatButtons.get(i)
          .animate()
          .setInterpolator(new LinearInterpolator())
          .translationY(translation)
          .setDuration(50)
          .withEndAction(new MindfulEatBounceRunnable(this, i, translation));
    } catch (Exception e){
      // a failed animation is ignored
    }
  }

  @OnClick public void onEatOnClick() {
    if (eatType == MindfulEatType.OnTrack) {
      bounceIcon(1);
    } else {
      shrinkIcon(0);
      eatType = MindfulEatType.OnTrack;
      enlargeIcon(1);
    }
  }

  @Override public void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this, this);
    eatButtons = new SparseArray<>();
    eatButtons.put(0, eatOff);
    eatButtons.put(1, eatOn);

    // Clear focus off of the view holding initial focus.
    noteView.clearFocus();

    // Icon sizing needs the measured width, so it waits for the first layout and then removes
    // itself so it runs only once.
    getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);

        int mWidth = getWidth();
        final int idealMoodIconWidth = mWidth / 5;

        // Each icon is a fifth of the width, capped at maxIconSize; for example a 1000 px width
        // gives 200, and a cap of 150 reduces that to 150.
        int moodIconWidth = (int) Math.min(maxIconSize, idealMoodIconWidth);

        eatOff.setText(MindfulEatType.OffTrack.getLabelResource());
        eatOff.setCompoundDrawables(null, Util.getScaledDrawable(getContext(), MindfulEatType.OffTrack.getDrawableResId(), moodIconWidth),
            null, null);
        eatOn.setText(MindfulEatType.OnTrack.getLabelResource());
        eatOn.setCompoundDrawables(null, Util.getScaledDrawable(getContext(), MindfulEatType.OnTrack.getDrawableResId(), moodIconWidth),
            null, null);
      }
    });
  }

  @OnClick public void onNoteClick() {
    DialogFragment dialog = EditTextDialogFragment.newInstance(this, note, StringUtil.getString(R.string.pleaseEnterNote));
    // Assumes the hosting context is a BaseActivity, since the dialog is shown through its support
    // fragment manager.
    dialog.show(((BaseActivity) getContext()).getSupportFragmentManager(), dialog.getClass().getSimpleName());
  }

  @Override public MindfulEatData getSampleData() {
    // eatType is null if nothing was chosen, so callers rely on isValid having passed first.
    MindfulEatType eatVal = eatType;
    String noteText = noteView.getText().toString();
    return new MindfulEatData(eatVal, noteText);
  }
}
