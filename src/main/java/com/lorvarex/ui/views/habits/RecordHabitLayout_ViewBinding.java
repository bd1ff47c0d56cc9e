/*
 * Looks up RecordHabitLayout's views under a source view and routes the close, record and delete
 * clicks to onCloseClick, onRecordClick and onDeleteClick. Every lookup uses ButterKnife's Utils,
 * which throws if an id is missing or the view has a different type, so the habit card layout must
 * contain all nine ids. Each button gets a debouncing listener, so a quick double tap does not,
 * for example, save the same sample twice.
 */
package com.lorvarex.ui.views.habits;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.stetho.R;

public class RecordHabitLayout_ViewBinding implements Unbinder {
    @UiThread
    public RecordHabitLayout_ViewBinding(RecordHabitLayout target) {
        // A lone target serves as its own source view.
        this(target, target);
    }

    @UiThread
    public RecordHabitLayout_ViewBinding(final RecordHabitLayout target, View source) {
        target.titleView = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'titleView'"), R.id.title, "field 'titleView'", TextView.class);
        target.timeView = Utils.castView(Utils.findRequiredView(source, R.id.time, "field 'timeView'"), R.id.time, "field 'timeView'", TextView.class);
        // The close view is kept as a plain View because only its click is needed.
        View view  = Utils.findRequiredView(source, R.id.close, "field 'closeView' and method 'onCloseClick'");
        target.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

                                    @Override
                                    public void doClick(View clickedView) {
                                        target.onCloseClick();
                                    }
                                });
        target.habitImageView = Utils.castView(Utils.findRequiredView(source, R.id.habit_icon, "field 'habitImageView'"), R.id.habit_icon, "field 'habitImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.record, "field 'recordButton' and method 'onRecordClick'");
        // The same view is cast to Button for the field and also receives the click listener.
        target.recordButton = Utils.castView(view, R.id.record, "field 'recordButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View clickedView) {
                                        target.onRecordClick();
                                    }
                                });
        view = Utils.findRequiredView(source, R.id.delete, "field 'deleteButton' and method 'onDeleteClick'");
        target.deleteButton = Utils.castView(view, R.id.delete, "field 'deleteButton'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDeleteClick();
            }
        });
        target.recordLayout = Utils.castView(Utils.findRequiredView(source, R.id.record_layout, "field 'recordLayout'"), R.id.record_layout, "field 'recordLayout'", ViewGroup.class);
        // These two are plain Views, so no cast is needed; bindHabit hides both for Mood and
        // MindfulEat habits.
        target.secondBorderView = Utils.findRequiredView(source, R.id.second_border, "field 'secondBorderView'");
        target.habitImageLayout = Utils.findRequiredView(source, R.id.habit_icon_layout, "field 'habitImageLayout'");
    }

    /**
     * Releases nothing; the fields keep their views.
     */
    @Override
    public void unbind() {
    }
}
