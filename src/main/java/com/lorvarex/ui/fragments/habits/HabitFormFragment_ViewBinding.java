/*
 * Extends the SchedulableFormFragment binding for HabitFormFragment: after the superclass binds
 * its own views, this constructor binds the habit form's header, footer, container, goal and
 * reminder views and connects listeners to the fragment's handler methods. Click listeners are
 * DebouncingOnClickListener, which ignores further clicks until the main thread has handled the
 * first, so a quick double tap on save or deactivate runs the handler once. The goal row,
 * frequency row and reminder title all call onRowClick, which receives the clicked view. Unbinding
 * is left to the superclass, so no method in this class nulls the fields it sets.
 */
package com.lorvarex.ui.fragments.habits;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;
import com.lorvarex.ui.fragments.SchedulableFormFragment_ViewBinding;

public class HabitFormFragment_ViewBinding extends SchedulableFormFragment_ViewBinding {

    @UiThread
    public HabitFormFragment_ViewBinding(final HabitFormFragment fragment, View source) {
        // The superclass binding runs first, so the fields declared there are set before the
        // habit-specific ones.
        super(fragment, source);

        fragment.headerView = Utils.castView(Utils.findRequiredView(source, R.id.headerView, "field 'headerView'"), R.id
                .headerView, "field 'headerView'", TextView.class);
        fragment.footer = Utils.castView(Utils.findRequiredView(source, R.id.footer, "field 'footer'"), R.id.footer, "field " +
                "'footer'", ViewGroup.class);
        fragment.formContainer = Utils.castView(Utils.findRequiredView(source, R.id.formContainer, "field " +
                "'formContainer'"), R.id.formContainer, "field 'formContainer'", ViewGroup.class);
        // One lookup serves both the field cast and the click listener, and the description names
        // both uses so a missing id reports each of them.
        View view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method " +
                "'saveButtonClicked'");

        fragment.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.saveButtonClicked();
            }
        });

        // The habitContainer id fills the habitText field, so the view with that id must be a
        // TextView or a subclass of it.
        fragment.habitText = Utils.castView(Utils.findRequiredView(source, R.id.habitContainer, "field " +
                "'habitText'"), R.id.habitContainer, "field 'habitText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.deactivateButton, "field " +
                "'deactivateButton' and method 'deactivateButtonClicked'");

        fragment.deactivateButton = Utils.castView(view, R.id.deactivateButton, "field " +
                "'deactivateButton'", TextView.class);

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.deactivateButtonClicked();
            }
        });
        fragment.goalLabel = Utils.castView(Utils.findRequiredView(source, R.id.goalLabel, "field 'goalLabel'"), R.id.goalLabel, "field 'goalLabel'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.goalRow, "field 'goalRow' and method 'onRowClick'");
        fragment.goalRow = Utils.castView(view, R.id.goalRow, "field 'goalRow'", ViewGroup.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onRowClick(view);
            }
        });

        fragment.goalValue = Utils.castView(Utils.findRequiredView(source, R.id.goalValue, "field 'goalValue'"), R.id.goalValue, "field" +
                " 'goalValue'", TextView.class);

        fragment.goalInput = Utils.castView(Utils.findRequiredView(source, R.id.goalInput, "field 'goalInput'"), R.id.goalInput,
                "field 'goalInput'", EditText.class);

        fragment.frequencyLabel = Utils.castView(Utils.findRequiredView(source, R.id.frequencyLabel, "field 'frequencyLabel'"),
                R.id.frequencyLabel, "field 'frequencyLabel'", TextView.class);

        // The frequencySwitch id fills remindersSwitch and must be a SwitchCompat; its listener is
        // an OnCheckedChangeListener, which also fires when the checked state is changed from
        // code, so a programmatic setChecked calls onRemindersToggled too.
        view = Utils.findRequiredView(source, R.id.frequencySwitch, "field " +
                "'remindersSwitch' and method 'onRemindersToggled'");

        fragment.remindersSwitch = Utils.castView(view, R.id.frequencySwitch, "field " +
                "'remindersSwitch'", SwitchCompat.class);

        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                fragment.onRemindersToggled(checkBox, isChecked);
            }
        });

        // The frequency row the superclass binds as frequencyRow; bound here for the click.
        view = Utils.findRequiredView(source, R.id.row_frequency, "method 'onRowClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onRowClick(view);
            }
        });

        // The reminder title has no field of its own; it only routes clicks to onRowClick, as the
        // goal and frequency rows do.
        view = Utils.findRequiredView(source, R.id.reminderTitle, "method 'onRowClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onRowClick(view);
            }
        });
    }
}
