/*
 * Binds RecordMindfulEatView's note and two choice views from the layout, along with its icon size
 * cap, which is read from a dimension resource. Each view gets a debounced click listener that
 * forwards to the matching handler: onNoteClick, onEatOffClick or onEatOnClick. A missing view id
 * makes findRequiredView fail with the quoted description. unbind does nothing, so the references
 * stay on the target.
 */
package com.lorvarex.ui.views.habits;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class RecordMindfulEatView_ViewBinding implements Unbinder {
  @UiThread
  public RecordMindfulEatView_ViewBinding(RecordMindfulEatView target) {
    // Uses the target view as its own source for lookups.
    this(target, target);
  }

  @UiThread
  public RecordMindfulEatView_ViewBinding(final RecordMindfulEatView target, View source) {

    View view;
    // The same view object is first cast into the field and then given its click listener.
    view = Utils.findRequiredView(source, R.id.noteView, "field 'noteView' and method 'onNoteClick'");
    target.noteView = Utils.castView(view, R.id.noteView, "field 'noteView'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.eatOff, "field 'eatOff' and method 'onEatOffClick'");
    target.eatOff = Utils.castView(view, R.id.eatOff, "field 'eatOff'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEatOffClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.eatOn, "field 'eatOn' and method 'onEatOnClick'");
    target.eatOn = Utils.castView(view, R.id.eatOn, "field 'eatOn'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEatOnClick();
      }
    });

    Context context = source.getContext();
    // getDimension returns the size already converted to pixels as a float.
    target.maxIconSize = context.getResources().getDimension(R.dimen.maxHappyIconWidth);

  }

  @Override
  public void unbind() {
  }
}
