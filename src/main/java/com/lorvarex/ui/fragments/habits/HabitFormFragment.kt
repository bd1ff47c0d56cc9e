/*
 * Runs the screen that adds a new habit or edits, archives, restores or deletes an existing one. A
 * caller first sets `habit` through `setNewHabitType`, `setExistingHabit` or the fragment
 * arguments, and `onViewCreated` then fills the views from it. The goal field, the reminders
 * switch and the frequency rows all write into the working `habit`, and `refreshFrequency` writes
 * its values back into those views. Saving checks the input, runs an add or update transaction
 * against the stored user, updates Steps tracking and then leaves the screen. The `saving` flag
 * makes the save and archive/delete buttons ignore taps while one of those actions is running.
 */
package com.lorvarex.ui.fragments.habits

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import app.habit.action.HabitAddTransaction
import app.habit.action.HabitArchiveTask
import app.habit.action.HabitDeleteAndExitTask
import app.habit.action.HabitFormFlagClearTask
import app.habit.action.HabitFormFlagResetTask
import app.habit.action.HabitNotifyTask
import app.habit.action.HabitPermissionListener
import app.habit.action.HabitUpdateTransaction
import butterknife.BindView
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.Habit
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.globals.enums.Theme
import com.lorvarex.modals.TwoButtonDialog
import com.lorvarex.nosql.DomainStatus
import com.lorvarex.serialization.Serializer
import com.lorvarex.ui.fragments.SchedulableFormFragment
import com.lorvarex.ui.nux.NuxDelegate
import com.lorvarex.util.KUtil
import com.lorvarex.util.MeasureUtil
import com.lorvarex.util.StepsManager
import com.lorvarex.util.StringUtil
import com.lorvarex.util.Util
import java.util.Arrays
import javax.inject.Inject

class HabitFormFragment : SchedulableFormFragment() {

    companion object {
        /**
         * Not read anywhere in this class.
         */
        const val defaultInt = 0
    }

    @Inject
    lateinit var serializer: Serializer

    @BindView(R.id.habit_text)
    lateinit var habitText: TextView

    @BindView(R.id.header_view)
    lateinit var headerView: TextView

    @BindView(R.id.footer)
    lateinit var footer: ViewGroup

    @BindView(R.id.deactivate_button)
    lateinit var deactivateButton: TextView

    @BindView(R.id.save_button)
    lateinit var saveButton: TextView

    @BindView(R.id.form_container)
    lateinit var formContainer: ViewGroup

    @BindView(R.id.reminders_switch)
    lateinit var remindersSwitch: SwitchCompat

    @BindView(R.id.goal_label)
    lateinit var goalLabel: TextView

    @BindView(R.id.goal_value)
    lateinit var goalValue: TextView

    @BindView(R.id.goal_row)
    lateinit var goalRow: ViewGroup

    @BindView(R.id.goal_input)
    lateinit var goalInput: EditText

    @BindView(R.id.frequency_label)
    override lateinit var frequencyLabel: TextView

    /**
     * Used only when the form is shown during onboarding: `onDeclineTapped` calls its back action
     * and a finished save calls its completion.
     */
    var nuxDelegate: NuxDelegate? = null
    var fromNux = false

    /**
     * The working copy that the form edits. Every view method dereferences it with `!!`, so it
     * must be set before the view is created.
     */
    var habit: Habit? = null
    /**
     * Stays null for a new habit, which is what `isNewHabit` tests. For an edit it holds the
     * stored habit, and its `isActive` picks the labels and actions of the footer buttons.
     */
    var existingHabit: Habit? = null
        private set
    var saving = false
    var showSavedToast = false

    override fun onDestroyView() {
        if (fromNux) {
            // The onboarding flow leaves no theme behind once this view goes away.
            theme = null
        }

        super.onDestroyView()
    }

    override fun onDeclineTapped(): Boolean {
        if (fromNux) {
            nuxDelegate!!.goBack()
            return true
        }
        return false
    }

    override fun updateFrequencyPicker() {
        // Only drops focus from the goal field, so the keyboard does not stay on the goal while
        // the frequency picker is in use.
        goalInput.clearFocus()
    }


    override fun getTitle(): String =
        getString(if (isNewHabit()) R.string.add_habit_title else R.string.edit_habit_title)

    override fun getLayoutResId(): Int = R.layout.fragment_habit_form

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops before any `habit!!` access when the activity flag is set.
        if (isActivityFlagSet()) return

        theme = Theme.DeprecatedTeal

        headerView.setText(habit!!.habitType.labelResId)
        habitText.setText(habit!!.habitType.blurbResId)

        if (habit!!.habitType == HabitType.MindfulEat) {
            frequencyInputUnit.data = Arrays.asList(StringUtil.getString(R.string.quantity))
        }

        if (habit!!.habitType == HabitType.Steps) {
            goalLabel.setText(R.string.habit_steps_goal)
            goalValue.setHint(R.string.steps_hint)
            // At most six digits, so the largest steps goal that can be typed is 999999.
            val filterArray = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
            goalInput.setFilters(filterArray)
        }

        // `setCompoundDrawables` draws nothing unless bounds are set, so the icon gets a 96dp
        // square as its bounds.
        val targetSize = MeasureUtil.dpToPx(96)
        headerView.setCompoundDrawables(null, ContextCompat.getDrawable(context!!, habit!!.habitType.drawableResId)!!.also {
            it.setBounds(0, 0, targetSize, targetSize)
        }, null, null)

        goalInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // The stored target written as a whole number, with blank for zero or less. If the
                // field already shows this text, as it does after `refreshFrequency` fills it,
                // nothing is rewritten. For example, a target of 8.0 gives "8", and typing "10"
                // stores 10.0.
                val currentText = if (habit!!.targetValue <= 0.0) "" else habit!!.targetValue.toInt().toString()
                if (editable.toString() != currentText) {
                    // An empty field, or text that cannot be parsed, is stored as 0.0.
                    habit!!.targetValue = if (TextUtils.isEmpty(goalInput.text)) 0.0 else Util.toDoubleOrDefault(goalInput.text, 0.0)
                    goalValue.text = habit!!.habitType.getUnitLabel(habit!!.targetValue >= 0.0 && habit!!.targetValue != 1.0)
                }
            }
        })

        // Fills the goal row, the reminders switch and the frequency rows from `habit` before the
        // edit-only labels below are set.
        refreshFrequency()

        if (!isNewHabit()) {
            if (showSavedToast) {
                Toast.makeText(MangoApp.instance, R.string.habit_updated_toast, Toast.LENGTH_LONG).show()
            }
            deactivateButton.visibility = View.VISIBLE
            // An active habit offers archive and save. An archived one offers restore, and its
            // save button becomes delete.
            deactivateButton.setText(if (existingHabit!!.isActive) R.string.archive_habit_button_title else R.string.restore_button)
            saveButton.setText(if (existingHabit!!.isActive) R.string.save_button else R.string.txt_delete)

            Event.log(Event.EditHabitShowed)
        } else {
            Event.log(Event.AddHabitViewPresented)
        }
    }

    fun isNewHabit(): Boolean {
        return existingHabit == null
    }

    fun setRemindersEnabled(enabled: Boolean) {
        // If the switch does not match the request, only the switch is flipped, and its
        // checked-change callback comes back here with a matching state. The habit is updated only
        // once switch and request agree, so each toggle applies its change once.
        if (remindersSwitch.isChecked != enabled) {
            remindersSwitch.isChecked = enabled
        } else {
            // Turning reminders back on for a MindfulEat habit that was take-as-needed resets its
            // reminders the same way `setNewHabitType` does.
            if (enabled && habit!!.habitType == HabitType.MindfulEat && habit!!.isTakeAsNeeded) {
                reminders!!.reset(3)
            }
            habit!!.takeAsNeeded = !enabled
            refreshFrequency()

            resetFrequencyInput()
        }
    }

    fun setExistingHabit(existingHabit: Habit) {
        this.existingHabit = existingHabit

        // A JSON round trip gives a separate copy, so edits in the form change `habit` and leave
        // `existingHabit` as it was until a save. This needs `serializer` to be injected before
        // the call.
        val habitAsJson = serializer.serialize(existingHabit)
        habit = serializer.deserialize(habitAsJson, Habit::class.java)
        reminders!!.setFrom(existingHabit)

        // reset the status of the copied habit
        habit!!.status = DomainStatus.Created
    }

    fun setNewHabitType(habitType: HabitType) {
        // A fresh habit of the chosen type. `existingHabit` stays null, so the form is in add
        // mode.
        habit = Habit(habitType)
        if (habitType == HabitType.MindfulEat) {
            reminders!!.reset(3)
        }
    }

    fun selectGoalText() {
        Util.showKeyboard(goalInput, false)
        goalInput.selectAll()
    }

    @OnClick
    fun deactivateButtonClicked() {
        // A second tap while a dialog or save is in progress is ignored. Nothing in this method
        // sets `saving` back to false; the dialog tasks get the fragment instead.
        if (saving) {
            return
        }
        saving = true

        val user = MangoORM.getUser()
        // For an active habit, OK archives it and Cancel is handed a flag-reset task. For an
        // archived habit, OK deletes it and leaves the screen, and Cancel is handed a flag-clear
        // task.
        if (existingHabit!!.isActive) {
            Event.log(Event.ArchiveHabitButtonTapped)
            val dialog = TwoButtonDialog(requireContext())
            dialog.builder.setTitle(R.string.archive_habit_dialog_title)
            dialog.builder.setCancelable(false)
            dialog.builder.setMessage(R.string.archive_habit_dialog_message)
            dialog.setPositiveButtonRes(R.string.ok_button, HabitArchiveTask(this, user))
            dialog.setNegativeButtonRes(android.R.string.cancel, HabitFormFlagResetTask(this))
            dialog.show()
        } else {
            Event.log(Event.DeleteHabitButtonTapped)
            val dialog = TwoButtonDialog(requireContext())
            dialog.builder.setTitle(R.string.archive_habit_dialog_title)
            dialog.builder.setCancelable(false)
            dialog.builder.setMessage(R.string.delete_habit_dialog_message)
            dialog.setPositiveButtonRes(R.string.ok_button, HabitDeleteAndExitTask(this, user))
            dialog.setNegativeButtonRes(android.R.string.cancel, HabitFormFlagClearTask(this))
            dialog.show()
        }

        // Steps tracking is stopped as soon as the button is tapped, before either dialog button
        // is chosen. Cancelling the archive starts it again.
        if (habit!!.habitType == HabitType.Steps) {
            val baseActivity = baseActivity
            val stepsService = baseActivity!!.stepsServiceIntent
            if (stepsService != null) {
                baseActivity.stopService(stepsService)
            }
            StepsManager.getInstance().cancelStepsAlarm()
        }
    }

    @OnCheckedChanged
    fun onRemindersToggled(button: CompoundButton, isChecked: Boolean) {
        setRemindersEnabled(isChecked)
        // A tap on the switch, like a tap on a row, counts as a tap outside the frequency input.
        onClickOutsideFrequency(button)
    }

    @OnClick
    fun onRowClick(view: View) {
        if (view.id == R.id.reminderTitle) {
            setRemindersEnabled(!remindersSwitch.isChecked)
        } else if (view.id == R.id.goalRow && !goalInput.hasFocus()) {
            selectGoalText()
            return
        } else if (view.id == R.id.row_frequency) {
            // Tapping the frequency row opens the hidden input and scrolls to it, or hides it if
            // it is already open.
            if (frequencyInputLayout.visibility == View.GONE) {
                reminderHelper.showFrequencyInput()
                scrollToView(frequencyInputLayout)
            } else {
                frequencyInputLayout.visibility = View.GONE
            }
        }
        onClickOutsideFrequency(view)
    }

    public override fun refreshFrequency() {
        // Only Water and Steps habits have a numeric goal. Every other type hides the goal row.
        if (habit!!.habitType === HabitType.Water || habit!!.habitType === HabitType.Steps) {
            goalRow.visibility = View.VISIBLE

            // A zero target shows an empty field and no unit. Any other target shows its
            // whole-number form and its unit label.
            if (habit!!.targetValue == 0.0) {
                goalInput.setText("")
                goalValue.text = ""
            } else {
                goalInput.setText(Util.wholeNumberFormat.format(habit!!.targetValue))
                goalValue.text = habit!!.habitType.getUnitLabel(habit!!.targetValue)
            }
        } else {
            goalRow.visibility = View.GONE
        }

        // The switch shows the inverse of take-as-needed. When called from `setRemindersEnabled`
        // the switch already has this state, so setting it does not fire another toggle.
        remindersSwitch.isChecked = !habit!!.isTakeAsNeeded
        if (habit!!.isTakeAsNeeded) {
            frequencyRow.visibility = View.GONE
            reminderHelper.clearReminderRows()
        } else {
            // Format frequency row
            if (habit!!.habitType == HabitType.MindfulEat) {
                frequencyLabel.setText(R.string.quantity_header)
                reminderHelper.quantityValues = Arrays.asList(R.string.eating_label, R.string.drinking_label, R.string.both_label)
                reminderHelper.quantity = R.string.quantity_default
            }

            frequencyRow.visibility = View.VISIBLE
            reminderHelper.updateFrequencyValueText()
            reminderHelper.updateReminderRows()
        }
    }

    @OnClick
    fun saveButtonClicked() {
        if (saving) {
            return
        }

        val valid: Boolean
        // The checks run in this order and the first one that fails stops the save: network, then
        // the Water goal, then the Steps goal, then duplicate reminder dates. For example, a Water
        // habit with target 0 while online shows the goal warning and selects the goal field.
        if (!Util.isNetworkConnected()) {
            Toast.makeText(MangoApp.instance, R.string.no_internet_connection, Toast.LENGTH_SHORT).show()
            valid = false
        } else if (habit!!.habitType === HabitType.Water && habit!!.targetValue < 1) {
            Toast.makeText(MangoApp.instance, R.string.goal_required_warning, Toast.LENGTH_LONG).show()
            selectGoalText()
            valid = false
        } else if (habit!!.habitType === HabitType.Steps && habit!!.targetValue < 1) {
            Toast.makeText(MangoApp.instance, R.string.steps_goal_required_warning, Toast.LENGTH_LONG).show()
            selectGoalText()
            valid = false
        } else if (!habit!!.isTakeAsNeeded && reminderHelper.hasDuplicateDates()) {
            Toast.makeText(MangoApp.instance, R.string.duplicate_reminders, Toast.LENGTH_SHORT).show()
            valid = false
        } else {
            valid = true
        }

        if (valid) {
            // On Android 10 (Q) and later, a Steps habit asks for activity-recognition permission.
            // The save goes on without waiting for the answer.
            if (habit!!.habitType == HabitType.Steps && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                baseActivity!!.requestPermission(android.Manifest.permission.ACTIVITY_RECOGNITION, HabitPermissionListener())
            }
            saving = true
            if (isNewHabit()) {
                val user = MangoORM.getUser()
                MangoORM.transact(HabitAddTransaction(this, user))
                KUtil.awardFirstHabitBadge(user)

                // Analytics reports the source as onboarding whenever a `nuxDelegate` is present,
                // and marks the habit as suggested only if that delegate's state says it was
                // recommended.
                val location = if (nuxDelegate == null) "addHabits" else "NUX"
                val isSuggested = nuxDelegate != null && nuxDelegate!!.state.isRecommendedHabit

                Analytics(Event.AddedHabit)
                        .withAddedHabit(habit!!, location, isSuggested)
                        .captureWithoutKiss()

                Analytics(Event.SchedulableAdded)
                        .withSchedulable(habit!!)
                        .withSource(if (fromNux) "NUX" else "General")
                        .captureWithoutKiss()

                Event.log(Event.HabitAddSuccess)
                Mango.dataRefresh()

                if (habit!!.habitType == HabitType.Steps) {
                    baseActivity!!.startStepsService()
                }

            } else {
                MangoORM.transact(HabitUpdateTransaction(this))
                Event.log(Event.EditHabitConfirm)
                Mango.dataRefresh()

                if (habit!!.habitType == HabitType.Steps) {
                    baseActivity!!.startStepsService()
                }
            }
            // The notify task is submitted after either transaction. Then the screen either
            // finishes onboarding, rebuilds the activity's views for a new habit, or pops back.
            Util.submitTask(HabitNotifyTask(this))
            if (fromNux) {
                nuxDelegate!!.onComplete()
            } else if (isNewHabit() && baseActivity != null) {
                baseActivity!!.initViews()
            } else {
                popBackStack()
            }
            saving = false
        }

    }

    override fun updateReminders() {
        // A reminder update is handled like a tap outside the frequency input, with
        // `remindersLayout` as the tapped view.
        onClickOutsideFrequency(remindersLayout)
    }

    override fun readArguments(arguments: Bundle?) {
        super.readArguments(arguments)

        val args = getArguments()
        if (args != null) {
            // An existing habit under "paramHabit" puts the form in edit mode. A type under
            // "paramHabitType" replaces `habit` with a new one of that type, while `existingHabit`
            // stays as it was.
            val habit = args.getSerializable("paramHabit") as Habit?
            if (habit != null) {
                setExistingHabit(habit)
            }

            showSavedToast = args.getBoolean("paramHabit")

            val habitType = args.getSerializable("paramHabitType") as HabitType?
            if (habitType != null) {
                setNewHabitType(habitType)
            }
        }
    }

}
