/*
 * Binds RecordMoodView's pager and note view from the layout and reads its icon size cap from a
 * dimension resource. A debounced click listener on the note view forwards taps to onNoteClick. A
 * missing id makes findRequiredView fail with the quoted field description. unbind does nothing,
 * so the references are kept.
 */
package com.lorvarex.ui.views.habits;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class RecordMoodView_ViewBinding implements Unbinder {
  @UiThread
  public RecordMoodView_ViewBinding(RecordMoodView target) {
    this(target, target);
  }

  @UiThread
  public RecordMoodView_ViewBinding(final RecordMoodView target, View source) {

    target.pager = Utils.castView(Utils.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.moodNoteView, "field 'noteView' and method 'onNoteClick'");
    target.noteView = Utils.castView(view, R.id.moodNoteView, "field 'noteView'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoteClick();
      }
    });

    Context context = source.getContext();
    // getDimension yields pixels as a float, which the view compares with a fifth of its width.
    target.maxIconSize = context.getResources().getDimension(R.dimen.maxMoodIconWidth);

  }

  @Override
  public void unbind() {
  }
}
