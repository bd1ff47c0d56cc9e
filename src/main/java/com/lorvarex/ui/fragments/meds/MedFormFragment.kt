/*
 * Runs a two-step form for adding, editing or refilling a medication. The first step, Scheduling,
 * picks a frequency, a start date and the reminder rows held by `reminderHelper`. The second step,
 * MedForm, edits form, shape, colors, quantities, strength and note on `med`. The save menu item
 * validates the current step: in Scheduling it moves on to MedForm, and in MedForm it writes the
 * med through `MangoORM` transactions. For an edit, `originalMed` holds the med that was passed in
 * and `med` is a serialized copy of it; a new med has no `originalMed`. When a `nuxDelegate` is
 * attached, back navigation and completion go to that delegate instead of closing the form.
 */
package com.lorvarex.ui.fragments.meds

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.med.action.ArchiveMedRunnable
import app.med.action.DrugListConsumer
import app.med.action.MedAwardTask
import app.med.action.FormButtonClickListener
import app.med.action.MedUpdateRunnable
import app.med.action.SaveMedRunnable
import app.med.action.StartDateClickListener
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.aigestudio.wheelpicker.WheelPicker
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.Drug
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.globals.Const
import com.lorvarex.globals.Mango
import com.lorvarex.globals.MangoLookup
import com.lorvarex.globals.enums.BadgeIcon
import com.lorvarex.globals.enums.DeltaType
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.FrequencyType
import com.lorvarex.globals.enums.Morph
import com.lorvarex.globals.enums.Theme
import com.lorvarex.globals.enums.community.OnboardingState
import com.lorvarex.modals.DialogManager
import com.lorvarex.modals.FancyToast
import com.lorvarex.modals.TwoButtonDialog
import com.lorvarex.networking.MangoApiClient
import com.lorvarex.nosql.DomainStatus
import com.lorvarex.serialization.Serializer
import com.lorvarex.struct.EsiManager
import com.lorvarex.struct.Session
import com.lorvarex.ui.fragments.SchedulableFormFragment
import com.lorvarex.ui.fragments.dialog.EditTextDialogFragment
import com.lorvarex.ui.nux.NuxDelegate
import com.lorvarex.ui.views.ColorSelectionView
import com.lorvarex.ui.views.IconView
import com.lorvarex.ui.views.meds.MedSearchResultsView
import com.lorvarex.ui.views.meds.MedSelectionView
import com.lorvarex.util.DateUtil
import com.lorvarex.util.FeatureFlagUtil
import com.lorvarex.util.MeasureUtil
import com.lorvarex.util.StringUtil
import com.lorvarex.util.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate
import javax.inject.Inject

/**
 * Implements the search-results and edit-text dialog listeners; `onTextEntered` receives the note
 * typed into the dialog that the note row opens.
 */
class MedFormFragment : SchedulableFormFragment(), MedSearchResultsView.MedSearchResultsListener, EditTextDialogFragment.EditTextDialogListener {
	lateinit var medSearchView: MedSearchResultsView
	/**
	 * Holds the guided schedule's date or today, and is replaced by the edited med's own start
	 * date. It is shown in the time input and passed to `applyTo` on save.
	 */
	lateinit var startDate: LocalDate
	/**
	 * Holds the med passed to `editMed`; null means a new med is being added. On save it is
	 * compared with `med` to detect quantity changes.
	 */
	var originalMed: Med? = null
	/**
	 * Working copy that every field listener writes to. onCreate arguments, `newInstanceToAdd` or
	 * `setMedForEdit` must assign it before onViewCreated, because reading an unassigned lateinit
	 * throws.
	 */
	lateinit var med: Med
	/**
	 * Read only as the analytics source when a quantity edit is saved.
	 */
	var medSource: String? = null
	/**
	 * 0 while no choice grid is open. 1 or 2 opens a morph grid and 3 or 4 a color grid;
	 * `toggleChoices` sets it and `removeChoices` resets it.
	 */
	var choiceType = 0
	/**
	 * Set to Scheduling in onViewCreated and switched by `showMedForm` and `showScheduling`; back
	 * handling, saving and titles all branch on it.
	 */
	lateinit var state: MedFormFragmentState

	var isSaving = false
	/**
	 * Captured on the first save tap. Until then the `setTitle` calls in `showMedForm`,
	 * `showScheduling` and `updateUi` do nothing through `?.`.
	 */
	var saveMenuItem: MenuItem? = null

	/**
	 * The grid currently inserted into add_form_layout; each `toggleChoices` call builds a new
	 * one.
	 */
	var choiceLayout: GridLayout? = null
	/**
	 * While non-null, the form runs inside the guided flow: back and completion go here, and its
	 * guided schedule seeds the start date and frequency.
	 */
	var nuxDelegate: NuxDelegate? = null
	/**
	 * Set only for REFILL_MED. It opens the detail step at once and makes the first onResume skip
	 * its refresh.
	 */
	var isRefill = false
	/**
	 * False until the first onResume has finished.
	 */
	var hasStarted = false
	/**
	 * Null until chosen on the wheel, or taken from the edited med or the guided schedule.
	 * `validateFrequency` turns null into Daily.
	 */
	var frequencyType: FrequencyType? = null

	/**
	 * Both injected fields are filled by `newInstance` or, if `serializer` is still null, at the
	 * start of onCreate.
	 */
	@Inject
	@JvmField
	var apiClient: MangoApiClient? = null

	@Inject
	@JvmField
	var serializer: Serializer? = null

	val isNewMed: Boolean
		get() = originalMed == null

	/**
	 * True whenever a `nuxDelegate` is attached, whatever the refill status. `isRefill` is a
	 * separate flag.
	 */
	val isRefillFormShown: Boolean
		get() = nuxDelegate != null

	/**
	 * Chooses between the add and edit titles by whether `originalMed` is set; `refreshForm` uses
	 * it in the teaching flow.
	 */
	override fun getTitle(): String =
		if (isNewMed) getString(R.string.title_add_medicine) else getString(R.string.title_edit_med)

	override fun getLayoutResId(): Int {
		return R.layout.fragment_form_med
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// When the flag is set, the method returns before anything below runs, so no listener is
		// registered.
		if (isActivityFlagSet()) {
			return
		}

		theme = Theme.Teal
		// In the guided flow the action bar shows only once the user has at least one schedulable;
		// elsewhere it always shows.
		setActionBarShown(if (isRefillFormShown) MangoORM.getUser().hasSchedulables() else true)

		// Every view creation starts on the scheduling step, even for edits. A refill moves to
		// MedForm at the end of this method.
		state = MedFormFragmentState.Scheduling

		val nuxState = nuxDelegate?.state
		val guidedSchedule = nuxState?.guidedSchedule
		// With a guided schedule its date is used, otherwise today; the edit branch below can
		// still replace it with `med.startDate`.
		startDate = guidedSchedule?.date ?: LocalDate()
		if (guidedSchedule != null) {
			frequencyType = FrequencyType.Specific
			reminderHelper.updateGuidedSchedule(guidedSchedule)
		}

		// `mutate` lets the grey filter tint only this field's background drawable rather than a
		// drawable state shared with other views.
		this.view!!.findViewById<EditText>(R.id.add_form_name_edit).background.mutate().setColorFilter(ContextCompat.getColor(requireContext(), R.color.semi_grey), PorterDuff.Mode.SRC_ATOP)
		// `ViewStub.inflate` replaces the stub in the hierarchy, so this inflation runs once per
		// view creation.
		medSearchView = this.view!!.findViewById<ViewStub>(R.id.add_form_med_search_layout).inflate() as MedSearchResultsView

		medSearchView.attachTo(this.view?.findViewById<EditText>(R.id.add_form_name_edit), this)

		// Three entry cases follow: an empty name opens the search, a new med with a name is
		// treated as if that name had just been chosen, and an existing med is edited as stored.
		if (med.name.isEmpty()) {
			Event.log(Event.AddMedSpotlightAppeared)
			medSearchView.show()
			// The keyboard opens 250 ms after the search shows.
			Util.scheduleOnUiThread({ Util.showKeyboard(this.view?.findViewById<EditText>(R.id.add_form_name_edit), true) }, activity, 250)
			Event.log(Event.AddMedNameViewWillAppear)
		} else {
			if (isNewMed) {
				(this.view?.findViewById<View>(R.id.add_form_image_view) as IconView).bindItem(med)
				this.view!!.findViewById<EditText>(R.id.add_form_name_edit).setText(med.name)
				// `onMedChosen` takes morph, colors and take-as-needed from the drug catalogue and
				// sets `quantityRemaining` to 30.0, replacing those values on the passed med.
				onMedChosen(med.name)
			} else {
				// An edit keeps its stored frequency. The wheel is hidden, and a tap on
				// add_form_frequency_unit shows it again.
				frequencyType = med.frequencyType
				this.view!!.findViewById<WheelPicker>(R.id.add_form_frequency_unit_spinner).visibility = View.GONE
				med.startDate?.also {
					startDate = it
				}
				Event.log(Event.EditMedShowed)
			}
		}

		if (state.isScheduling()) {
			if (isRefillFormShown) {
				collapseFrequencySpinner()
			}
			// Maps the wheel position back to an enum value through `arrayValuePosition`. A
			// position with no match leaves `frequencyType` null and skips
			// `reminderHelper.update`; the guided schedule is applied again after every change.
			this.view!!.findViewById<WheelPicker>(R.id.add_form_frequency_unit_spinner).setOnItemSelectedListener { _, _, position ->
				frequencyType = FrequencyType.values().firstOrNull { it.arrayValuePosition == position }
				frequencyType?.also { reminderHelper.update(it) }
				if (guidedSchedule != null) {
					reminderHelper.updateGuidedSchedule(guidedSchedule)
				}
				updateFrequencyUi()
			}
			// A known frequency (from an edit or a guided schedule) collapses the spinner wrapper,
			// draws the frequency UI and preselects the wheel; the wheel stays visible only in the
			// guided flow.
			frequencyType?.also { freq ->
				collapseFrequencySpinner()
				updateFrequencyUi()
				this.view!!.findViewById<WheelPicker>(R.id.add_form_frequency_unit_spinner).setSelectedItemPosition(freq.arrayValuePosition)
				if (!isRefillFormShown) {
					this.view!!.findViewById<WheelPicker>(R.id.add_form_frequency_unit_spinner).visibility = View.GONE
				}
			}
		} else {
			this.view!!.findViewById<EditText>(R.id.add_form_name_edit).isEnabled = false
			hideFrequencyPicker()
			this.view!!.findViewById<LinearLayout>(R.id.add_form_details_layout).visibility = View.VISIBLE
			this.view!!.findViewById<LinearLayout>(R.id.add_form_layout).visibility = View.VISIBLE
			if (FeatureFlagUtil.isEnabled("quantity_per_reminder") && !med.isTakeAsNeeded) {
				this.view!!.findViewById<RelativeLayout>(R.id.add_form_take_qty_row).visibility = View.GONE
			}
			if (!FeatureFlagUtil.isEnabled("dose_strength")) {
				this.view!!.findViewById<RelativeLayout>(R.id.add_dose_strength_row).visibility = View.GONE
				if (med.note == null) {
					this.view!!.findViewById<TextView>(R.id.add_form_note).setHint(R.string.add_form_no_pharmacy_strength)
				}
			}
		}

		EsiManager.updateRefillAndPharmacy(med)

		// Writes the remaining quantity back into `med`. A blank field is ignored, so clearing it
		// keeps the last value; unparsable text becomes 1.0. The unit is plural unless the value
		// is 1.0, so "1" gives the singular and "2.5" the plural. The `setText` calls in
		// `updateUi` also fire this watcher.
		this.view!!.findViewById<EditText>(R.id.add_form_quantity_input).addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable) {
				if (!s.isBlank()) {
					med.quantityRemaining = Util.toDoubleOrDefault(this@MedFormFragment.view!!.findViewById<EditText>(R.id.add_form_quantity_input).text.toString(), 1.0)
					this@MedFormFragment.view!!.findViewById<TextView>(R.id.add_form_quantity_input_unit).text = MangoLookup.getUnitsForForm(med.morph, med.quantityRemaining != 1.0)
				}
			}

			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
		})
		this.view!!.findViewById<EditText>(R.id.add_form_quantity_input).setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				focusQuantity()
			}
		}

		// Same write-back as above, but for `quantityWhenFull` and its unit label.
		this.view!!.findViewById<EditText>(R.id.add_form_refill_quantity_input).addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable) {
				if (!s.isBlank()) {
					med.quantityWhenFull = Util.toDoubleOrDefault(this@MedFormFragment.view!!.findViewById<EditText>(R.id.add_form_refill_quantity_input).text.toString(), 1.0)
					this@MedFormFragment.view!!.findViewById<TextView>(R.id.add_form_refill_quantity_input_unit).text = MangoLookup.getUnitsForForm(med.morph, med.quantityWhenFull != 1.0)
				}
			}

			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
		})
		this.view!!.findViewById<EditText>(R.id.add_form_refill_quantity_input).setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				focusRefillQuantity()
			}
		}

		// On the MedForm step with a frequency that isn't take-as-needed, the watcher returns
		// early and the per-reminder quantities stay unchanged. Otherwise typing "2" calls
		// `reminderHelper.setQuantity(2.0)`.
		this.view!!.findViewById<EditText>(R.id.add_form_take_qty_input).addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable) {
				if (!s.isBlank()) {
					if (state.isMedForm() && frequencyType?.isTAN != true) return
					val quantity = Util.toDoubleOrDefault(s.toString(), 1.0)
					reminderHelper.setQuantity(quantity)
					this@MedFormFragment.view!!.findViewById<TextView>(R.id.add_form_take_qty_input_unit).text = MangoLookup.getUnitsForDose(med.morph, quantity != 1.0)
				}
			}

			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
		})
		this.view!!.findViewById<EditText>(R.id.add_form_take_qty_input).setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				focusTakeQty()
			}
		}
		// Returning false leaves the editor action unconsumed, so default handling still runs
		// after the keyboard hides.
		this.view!!.findViewById<EditText>(R.id.add_form_take_qty_input).setOnEditorActionListener { _, _, _ ->
			Util.hideKeyboard(this.view)
			false
		}

		// The trim drops every character up to and including the space. A blank result stores null
		// rather than an empty string.
		this.view!!.findViewById<EditText>(R.id.add_strength_input).addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable) {
				val strength = s.toString().trim { it <= ' ' }
				if (TextUtils.isEmpty(strength)) {
					med.doseStrength = null
				} else {
					med.doseStrength = strength
				}
			}

			override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
		})
		this.view!!.findViewById<EditText>(R.id.add_strength_input).setOnFocusChangeListener { _, hasFocus ->
			if (hasFocus) {
				focusDoseStrength()
			}
		}

		// The root takes focus so that no text field starts focused.
		view.isFocusableInTouchMode = true
		view.requestFocus()

		// With an empty catalogue, the drug list is fetched on the io scheduler and handed to
		// `DrugListConsumer` on the main thread; an error only dismisses the dialog. `updateUi` is
		// called directly only when the catalogue is already present.
		if (!MangoORM.getApothecary().hasDrugs()) {
			apiClient!!
					.service
					.drugList()
					?.compose(bindToLifecycle())
					?.subscribeOn(Schedulers.io())
					?.observeOn(AndroidSchedulers.mainThread())
					?.subscribe(DrugListConsumer(this), {
						DialogManager.dismissAndShowNext()
					})
			// The wait dialog opens after the subscription is made. It is dismissed on error and
			// again in onStop.
			DialogManager.showWaitDialog(requireActivity())
		} else {
			updateUi()
		}

		// Archives the med in a transaction and closes the form straight away.
		this.view!!.findViewById<Button>(R.id.add_form_button_archive).setOnClickListener {
			MangoORM.transact(ArchiveMedRunnable(this))
			closeForm()
		}
		// Tapping the frequency row shows or hides the unit wheel.
		this.view!!.findViewById<FrameLayout>(R.id.add_form_frequency_unit).setOnClickListener {
			val spinner = this.view!!.findViewById<WheelPicker>(R.id.add_form_frequency_unit_spinner)
			spinner.visibility = if (spinner.visibility == View.VISIBLE) View.GONE else View.VISIBLE
		}
		this.view!!.findViewById<FrameLayout>(R.id.add_form_frequency_picker_toggle).setOnClickListener {
			val picker = this.view!!.findViewById<WheelPicker>(R.id.add_form_frequency_picker)
			picker.visibility = if (picker.visibility == View.VISIBLE) View.GONE else View.VISIBLE
		}
		this.view!!.findViewById<FrameLayout>(R.id.add_form_start_date).setOnClickListener(StartDateClickListener(this))
		this.view!!.findViewById<RelativeLayout>(R.id.add_form_quantity_row).setOnClickListener { focusQuantity() }
		this.view!!.findViewById<RelativeLayout>(R.id.add_form_refill_quantity_row).setOnClickListener { focusRefillQuantity() }
		this.view!!.findViewById<FrameLayout>(R.id.add_form_form_row).setOnClickListener(FormButtonClickListener(this))
		// The numbers choose the grid: 2 shape, 3 primary color, 4 second color. Tapping the same
		// row again closes that grid.
		this.view!!.findViewById<FrameLayout>(R.id.add_form_shape_row).setOnClickListener { toggleChoices(2) }
		this.view!!.findViewById<FrameLayout>(R.id.add_form_color_row).setOnClickListener { toggleChoices(3) }
		this.view!!.findViewById<FrameLayout>(R.id.add_form_color2_row).setOnClickListener { toggleChoices(4) }
		this.view!!.findViewById<RelativeLayout>(R.id.add_form_take_qty_row).setOnClickListener { focusTakeQty() }
		this.view!!.findViewById<RelativeLayout>(R.id.add_dose_strength_row).setOnClickListener { focusDoseStrength() }
		this.view!!.findViewById<RelativeLayout>(R.id.add_note_row).setOnClickListener {
			// The dialog's result comes back through `onTextEntered`.
			EditTextDialogFragment.newInstance(this, med.note, getString(R.string.add_form_label_note)).show(childFragmentManager, null)
		}
		this.view!!.findViewById<FrameLayout>(R.id.add_form_frequency_input_unit).setOnClickListener {
			frequencyInputLayout.visibility = if (frequencyInputLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
		}

		// A refill skips scheduling, opens on the detail step and focuses the quantity field.
		if (isRefill) {
			showMedForm()
			this.view!!.findViewById<EditText>(R.id.add_form_quantity_input).requestFocus()
		}
	}

	/**
	 * Redraws from `med` and `state`; it is called from onViewCreated, `refreshForm` and
	 * `onTextEntered`. In Scheduling it only redraws the reminder inputs; in MedForm it fills
	 * every detail field.
	 */
	fun updateUi() {
		val isNew = isNewMed
		// The archive button appears for existing meds that are active or among the user's empty
		// meds. Nothing here hides it, so an earlier visibility stays (`onMedChosen` hides it).
		if (!isNew) {
			if (med.isActive) {
				view!!.findViewById<Button>(R.id.add_form_button_archive).visibility = View.VISIBLE
			} else if (MangoORM.getUser().emptyMeds.contains(med)) {
				view!!.findViewById<Button>(R.id.add_form_button_archive).visibility = View.VISIBLE
			}
		}

		if (state.isScheduling()) {
			if (frequencyType == null) {
				// With no frequency yet, the interval inputs are hidden and the reminder rows
				// cleared.
				hideFrequencyInputs()
			} else {
				updateReminders()
			}
		} else {
			// An archived med's save item reads as unarchive.
			saveMenuItem?.setTitle(if (med.isArchived) R.string.unarchive_med else R.string.add_form_save)
			view!!.findViewById<TextView>(R.id.add_form_form_button).text = med.morph.displayName
			// The shape row appears only for tablet morphs.
			if (med.morph.isTablet) {
				view!!.findViewById<FrameLayout>(R.id.add_form_shape_row).visibility = View.VISIBLE
				view!!.findViewById<TextView>(R.id.add_form_shape_button).text = med.morph.displayNameForShape
			} else {
				view!!.findViewById<FrameLayout>(R.id.add_form_shape_row).visibility = View.GONE
			}
			val morph = med.morph
			// Capsules get the second-color row, and the first color is labelled as the body
			// color.
			if (morph == Morph.Capsule) {
				val color2 = med.color2
				view!!.findViewById<TextView>(R.id.add_form_color2_button).text = color2.displayName
				view!!.findViewById<FrameLayout>(R.id.add_form_color2_row).visibility = View.VISIBLE
				view!!.findViewById<TextView>(R.id.add_form_color_label).setText(R.string.add_form_body_color_label)
			} else {
				view!!.findViewById<FrameLayout>(R.id.add_form_color2_row).visibility = View.GONE
				view!!.findViewById<TextView>(R.id.add_form_color_label).setText(R.string.add_form_color_label)
			}
			val color = med.color
			view!!.findViewById<TextView>(R.id.add_form_color_button).text = color.displayName
			// These `setText` calls fire the watchers registered in onViewCreated, so
			// `med.quantityRemaining` and `quantityWhenFull` are rewritten with whatever the
			// formatted text parses to.
			view!!.findViewById<EditText>(R.id.add_form_quantity_input).setText(Util.oneDecimalFormat.format(med.quantityRemaining))
			view!!.findViewById<TextView>(R.id.add_form_quantity_input_unit).text = MangoLookup.getUnitsForForm(med.morph, med.quantityRemaining != 1.0)
			view!!.findViewById<TextView>(R.id.add_form_take_qty_input_unit).text = MangoLookup.getUnitsForDose(med.morph, med.unitsPerDose != 1.0)
			view!!.findViewById<EditText>(R.id.add_form_take_qty_input).setText(Util.oneDecimalFormat.format(med.unitsPerDose))
			view!!.findViewById<EditText>(R.id.add_strength_input).setText(med.doseStrength)
			view!!.findViewById<TextView>(R.id.add_form_note).setHint(if (FeatureFlagUtil.isEnabled("dose_strength")) R.string.add_form_label_note else R.string.add_form_no_pharmacy_strength)
			view!!.findViewById<TextView>(R.id.add_form_note).text = med.note
			// For example, a `quantityWhenFull` of 0.0 shows "30.0" with a plural unit, and the
			// refill watcher then stores 30.0 into `med.quantityWhenFull`.
			if (med.quantityWhenFull <= 0.0) {
				view!!.findViewById<EditText>(R.id.add_form_refill_quantity_input).setText(30.0.toString())
				view!!.findViewById<TextView>(R.id.add_form_refill_quantity_input_unit).text = MangoLookup.getUnitsForForm(med.morph, true)
			} else {
				view!!.findViewById<EditText>(R.id.add_form_refill_quantity_input).setText(Util.oneDecimalFormat.format(med.quantityWhenFull))
				view!!.findViewById<TextView>(R.id.add_form_refill_quantity_input_unit).text = MangoLookup.getUnitsForForm(med.morph, med.quantityWhenFull != 1.0)
			}
			// The refill row, its divider and the whole details layout appear only for meds that
			// decrement.
			if (med.doesDecrement) {
				view!!.findViewById<RelativeLayout>(R.id.add_form_refill_quantity_row).visibility = View.VISIBLE
				view!!.findViewById<View>(R.id.add_form_refill_quantity_row_divider).visibility = View.VISIBLE
				view!!.findViewById<LinearLayout>(R.id.add_form_details_layout).visibility = View.VISIBLE
			} else {
				view!!.findViewById<RelativeLayout>(R.id.add_form_refill_quantity_row).visibility = View.GONE
				view!!.findViewById<View>(R.id.add_form_refill_quantity_row_divider).visibility = View.GONE
				view!!.findViewById<LinearLayout>(R.id.add_form_details_layout).visibility = View.GONE
			}
		}
	}

	/**
	 * Returns true when the back press is handled here; false lets the caller go on with it.
	 */
	override fun onDeclineTapped(): Boolean {
		// In the guided flow, the scheduling step hands back to the delegate and the detail step
		// returns to scheduling.
		if (isRefillFormShown) {
			if (state.isScheduling()) {
				nuxDelegate?.goBack()
				return true
			} else if (state.isMedForm()) {
				showScheduling()
				return true
			}

			if (MangoORM.getUser().hasSchedulables()) {
				nuxDelegate?.goBack()
				return true
			}

			return false
		}

		// This ESI handling runs on every back press outside the guided flow.
		EsiManager.handleESIData()
		// If the search is still open, the user has no schedulables and the step is Scheduling, a
		// warning appears: "add" reopens the search and "abandon" closes the form.
		if (medSearchView.visibility == View.VISIBLE && !MangoORM.getUser().hasSchedulables() && state.isScheduling()) {
			val dialog = TwoButtonDialog(requireContext())
			dialog.builder.setTitle(R.string.alert_warning_title)
			dialog.builder.setMessage(R.string.alert_no_meds_on_back)
			dialog.setPositiveButtonRes(R.string.dialog_add_med) { medSearchView.show() }
			dialog.setNegativeButtonRes(R.string.dialog_abandon) { closeForm() }
			dialog.show()
			return true
		} else if (state.isMedForm() && !isSaving) {
			showScheduling()
			return true
		}

		return false
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The one button has two roles: Next on the scheduling step (validate the frequency, then
		// `showMedForm`) and Save on the detail step (validate the form, then persist).
		if (item.itemId == R.id.button_save) {
			saveMenuItem = item

			if (!isSaving) {
				// The state has two values, so exactly one validator runs.
				val validated: Boolean = if (state.isScheduling()) {
					validateFrequency()
				} else if (state.isMedForm()) {
					validateForm()
				} else {
					validateFrequency() && validateForm()
				}
				if (!validated) {
					Event.log(Event.MedAddFailure)
				}

				if (validated) {
					if (state.isScheduling()) {
						showMedForm()
					} else {
						// `isSaving` is set before the network check and cleared only when
						// offline. After a save it stays true, so further save taps and the
						// back-to-scheduling step at `onDeclineTapped` are ignored.
						isSaving = true
						if (!Util.isNetworkConnected()) {
							Toast.makeText(MangoApp.instance, R.string.error_network_connection, Toast.LENGTH_SHORT).show()
							isSaving = false
						} else {
							if (isNewMed) {
								// The reminders are applied to `med` before it is added to the
								// user, in separate transactions. The quantities come from
								// `buildQuantities`.
								MangoORM.transact { reminderHelper.applyTo(med, startDate, buildQuantities(med.unitsPerDose), DeltaType.DeltaAdd) }

								val user = MangoORM.getUser()
								MangoORM.transact { user.addSchedulable(med) }
								// For ESI users, the new med's refill and pharmacy data is
								// checked.
								if (MangoORM.getUser().isESI()) {
									EsiManager.checkRefillAndPharmacyData(med)
								}

								// The user's first med earns the badge and a badge toast. Any
								// later med shows a plain toast, but only outside the guided flow.
								if (!user.hasBadge(BadgeIcon.FirstMed)) {
									MangoORM.transact(MedAwardTask(user))
									FancyToast(R.string.first_med_badge_toast).apply {
										iconRes = R.drawable.badge_first_med
										iconBackgroundRes = R.drawable.badge_first_med_background
										duration = 10000
										withTrackingTag(Const.TrackingTag.FirstMed)
										backgroundColor = 2
										enqueue()
									}
									Event.log(Event.FirstAddMed)
								} else if (!isRefillFormShown) {
									Toast.makeText(MangoApp.instance, R.string.medication_added, Toast.LENGTH_LONG).show()
								}

								Analytics(Event.SchedulableAdded)
										.withSchedulable(med)
										.withSource(if (isRefillFormShown) "NUX" else "General")
										.captureWithoutKiss()

								Event.log(Event.MedAddSuccess)
								Mango.dataRefresh()
							} else {
								// An edit applies the reminders to the working copy with
								// DeltaEdit; `SaveMedRunnable` below receives `originalMed`.
								MangoORM.transact { reminderHelper.applyTo(med, startDate, buildQuantities(med.unitsPerDose), DeltaType.DeltaEdit) }

								Event.log(Event.EditMedConfirm)

								if (originalMed != null) {
									val originalMedNonNull: Med = originalMed!!
									// For example, 0.0 before and 30.0 after gives true; any
									// original value above 0.0 gives false, whatever the new
									// value.
									val nuxWentToZero = med.quantityRemaining > 0.0 && originalMedNonNull.quantityRemaining <= 0.0

									// A change to either quantity marks the med as refilled by
									// name and logs the previous values.
									if (med.quantityWhenFull != originalMedNonNull.quantityWhenFull ||
											med.quantityRemaining != originalMedNonNull.quantityRemaining) {
										Session.markMedAsRefilled(med.name)
										Analytics(Event.MedQuantityEdited)
												.withMedForRefill(med)
												.withSource(medSource)
												.withPreviousFillQty(originalMedNonNull.quantityWhenFull)
												.withPreviousQty(originalMedNonNull.quantityRemaining)
												.captureWithoutKiss()
									}

									MangoORM.transact(SaveMedRunnable(originalMedNonNull, this, false, nuxWentToZero))
									Toast.makeText(MangoApp.instance, R.string.medication_updated, Toast.LENGTH_LONG).show()

									Analytics(Event.SchedulableEdited)
											.withSchedulable(originalMedNonNull)
											.withSource("General")
											.captureWithoutKiss()
								}
								Mango.dataRefresh()
								MangoORM.getUser().getOnboardingStateMutableLiveData().postValue(OnboardingState.Refresh)
							}

							// Both paths end here. In the guided flow the delegate completes and
							// its last-taken and next-reminder dates are cleared; otherwise the
							// form closes.
							Util.submitTask(MedUpdateRunnable(this))
							if (isRefillFormShown) {
								nuxDelegate?.onComplete()

								nuxDelegate?.state?.lastTookDate = null
								nuxDelegate?.state?.nextReminderDate = null
							} else {
								closeForm()
							}
						}
					}
				}
			}
		} else if (item.itemId == android.R.id.home) {
			// The up button runs the same check as back, but "abandon" finishes the whole activity
			// and "add" only dismisses the dialog.
			if (medSearchView.visibility == View.VISIBLE && !MangoORM.getUser().hasSchedulables() && state.isScheduling()) {
				val dialog = TwoButtonDialog(requireContext())
				dialog.builder.setTitle(R.string.alert_warning_title)
				dialog.builder.setMessage(R.string.alert_no_meds_on_back)
				dialog.setPositiveButtonRes(R.string.dialog_add_med, null)
				dialog.setNegativeButtonRes(R.string.dialog_abandon) { requireActivity().finish() }
				dialog.show()
			} else if (state.isMedForm()) {
				showScheduling()
			} else {
				// On the scheduling step without the warning it returns false, so up navigation is
				// handled elsewhere.
				return false
			}
		} else {
			return false
		}
		return true
	}

	override fun onResume() {
		super.onResume()
		// In the guided flow with existing schedulables the up arrow is shown; otherwise, inside
		// HomeActivity, its loading indicator is hidden.
		if (isRefillFormShown && MangoORM.getUser().hasSchedulables()) {
			baseActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
		} else if (activity is HomeActivity) {
			(activity as HomeActivity?)?.hideLoadingIndicator()
		}

		// For a refill, the first resume finds `hasStarted` false and skips the refresh, keeping
		// the quantity focus set in onViewCreated. Later resumes, and every resume of other modes,
		// refresh and hide the keyboard after 100 ms.
		if (!isRefill || hasStarted) {
			refreshForm()
			Util.scheduleOnUiThread({ Util.hideKeyboard(view) }, activity, 100)
		}
		hasStarted = true
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Forms from `newInstance` are already injected. Injection must happen before `editMed`,
		// which calls `serializer`.
		if (serializer == null) {
			MangoApp.instance.component.inject(this)
		}

		// "paramNew" picks the mode and "paramMed" the med; without a med a blank `Med` is used. A
		// null or unknown status leaves `med` unassigned here.
		if (arguments != null) {
			val status: MedFormStatus? = arguments?.getSerializable("paramNew") as MedFormStatus?
			var med = Med()
			if (arguments != null) {
				val anyMed = arguments?.getSerializable("paramMed")
				if (anyMed != null) {
					med = anyMed as Med
				}
			}
			when (status) {
				MedFormStatus.NEW_MED -> setupNewMed(med)
				MedFormStatus.EDIT_MED -> editMed(med)
				MedFormStatus.REFILL_MED -> {
					editMed(med)
					isRefill = true
				}
				else -> {
				}
			}
		}
		// `super.onCreate` runs only after `med` has been set up.
		super.onCreate(savedInstanceState)
	}

	override fun onMedChosen(medName: String) {
		// Looks the name up in the catalogue; an unknown name gets a fresh `Drug(medName)`.
		var drug: Drug? = MangoORM.getApothecary().getDrugByName(medName)
		if (drug == null) {
			drug = Drug(medName)
		}
		med.name = medName
		med.lexicompNo = drug.lexicompNo!!
		med.color = drug.color!!
		med.color2 = drug.color2!!
		med.morph = drug.morph!!
		med.takeAsNeeded = drug.isTakeAsNeeded

		// Every chosen name starts again at 30.0 remaining.
		med.quantityRemaining = 30.0

		// The archive button is hidden once a name is chosen.
		view!!.findViewById<Button>(R.id.add_form_button_archive).visibility = View.GONE

		collapseFrequencySpinner()
		refreshForm()
	}

	override fun onFuzzySearch() {
		// Hides the keyboard and the results, puts `med.name` back into the field, and drops its
		// focus and cursor.
		Util.hideKeyboard(view)
		medSearchView.hide()
		view!!.findViewById<EditText>(R.id.add_form_name_edit).setText(med.name)
		view!!.findViewById<EditText>(R.id.add_form_name_edit).clearFocus()
		view!!.findViewById<EditText>(R.id.add_form_name_edit).isCursorVisible = false
	}

	override fun onTextEntered(note: String) {
		// The note comes from the dialog opened by the note row, and the detail fields are
		// redrawn.
		med.note = note
		updateUi()
	}

	override fun onDestroyView() {
		Util.hideKeyboard(view)

		// The theme is cleared only in the guided flow; elsewhere Teal, set in onViewCreated,
		// stays.
		if (isRefillFormShown) {
			theme = null
		}
		super.onDestroyView()
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.menu_form_fragment, menu)
		super.onCreateOptionsMenu(menu, inflater)
	}

	override fun setSearchActive(visible: Boolean) {
		// The form content is hidden while search results are active and shown again when they are
		// not.
		view!!.findViewById<FrameLayout>(R.id.add_form_content).visibility = if (visible) View.GONE else View.VISIBLE
	}

	override fun updateFrequencyPicker() {
		// Clears focus from the remaining-quantity, take-quantity and strength inputs.
		view!!.findViewById<EditText>(R.id.add_form_quantity_input).clearFocus()
		view!!.findViewById<EditText>(R.id.add_form_take_qty_input).clearFocus()
		view!!.findViewById<EditText>(R.id.add_strength_input).clearFocus()
	}

	/**
	 * For example, with 4 columns, position 5 gives row 1 and column 1. With no `choiceLayout`,
	 * only the width is set.
	 */
	fun choiceLayoutParams(gridPosition: Int, columnWidth: Int): GridLayout.LayoutParams {
		val params = GridLayout.LayoutParams()
		choiceLayout?.also {
			params.rowSpec = GridLayout.spec(gridPosition / it.columnCount)
			params.columnSpec = GridLayout.spec(gridPosition % it.columnCount)
		}
		params.width = columnWidth

		return params
	}

	/**
	 * With the flag off, 3 reminder dates and an input of 2.0 give [2.0, 2.0, 2.0], and no dates
	 * give an empty list. With the flag on, the per-reminder quantities are copied and the
	 * argument is ignored.
	 */
	fun buildQuantities(quantityRowInput: Double): List<Double> {
		var quantityList = mutableListOf<Double>()
		if (FeatureFlagUtil.isEnabled("quantity_per_reminder")) {
			quantityList = reminderHelper.quantities.toMutableList()
		} else {
			reminderHelper.dates.forEach { _ -> quantityList.add(quantityRowInput) }
		}
		return quantityList
	}

	override fun onStop() {
		super.onStop()
		DialogManager.dismissAndShowNext()
	}

	/**
	 * The checks run in order, and the first failing one shows a toast and returns false: name,
	 * take quantity, remaining quantity, its maximum, refill quantity, then duplicates.
	 */
	fun validateForm(): Boolean {
		val qtyRemaining = Util.toDouble(view!!.findViewById<EditText>(R.id.add_form_quantity_input).text.toString())
		val unitsPerDose = Util.toDouble(view!!.findViewById<EditText>(R.id.add_form_take_qty_input).text.toString())
		val doseStrength = view!!.findViewById<EditText>(R.id.add_strength_input).text.toString().trim { it <= ' ' }
		when {
			TextUtils.isEmpty(med.name) -> {
				Toast.makeText(MangoApp.instance, R.string.add_form_error_name, Toast.LENGTH_SHORT).show()

				view!!.findViewById<EditText>(R.id.add_form_name_edit).requestFocus()
				return false
			}
			// A take quantity of zero is rejected, but a negative one passes this check.
			TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.add_form_take_qty_input).text)
					|| unitsPerDose == 0.0 -> {
				Toast.makeText(MangoApp.instance, R.string.add_form_error_take_qty, Toast.LENGTH_SHORT).show()

				return false
			}
			// A remaining quantity of 0 is allowed and a negative one rejected; 10000 fails the
			// next check.
			TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.add_form_quantity_input).text)
					|| qtyRemaining < 0.0 -> {
				Toast.makeText(MangoApp.instance, R.string.add_form_error_quantity, Toast.LENGTH_SHORT).show()
				return false
			}
			qtyRemaining > 9999.0 -> {
				Toast.makeText(MangoApp.instance, R.string.add_form_error_quantity_max, Toast.LENGTH_SHORT).show()
				return false
			}
			// The refill quantity is checked only while its row is visible, which `updateUi`
			// allows for decrementing meds only.
			view!!.findViewById<RelativeLayout>(R.id.add_form_refill_quantity_row).visibility == View.VISIBLE -> {
				val refillQtyEntry = view!!.findViewById<EditText>(R.id.add_form_refill_quantity_input).text

				if (TextUtils.isEmpty(refillQtyEntry)) {
					Toast.makeText(MangoApp.instance, R.string.add_form_error_quantity_fill, Toast.LENGTH_SHORT).show()
					return false
				}
				if (Util.toDouble(view!!.findViewById<EditText>(R.id.add_form_refill_quantity_input).text.toString()) <= 0.0) {
					Toast.makeText(MangoApp.instance, R.string.add_form_error_quantity_fill, Toast.LENGTH_SHORT).show()
					return false
				}
			}
		}

		// A blank strength is queried as null.
		val doseStrengthToQuery = if (TextUtils.isEmpty(doseStrength)) {
			null
		} else {
			doseStrength
		}

		val meds = MangoORM.getUser().getMedByNameAndStrength(med.name, doseStrengthToQuery)
		// Editing a med that the query finds under its own iden is not a duplicate; a different
		// med with the same name and strength is.
		val hasDuplicate = meds.isNotEmpty() && meds.none { medToSearch -> medToSearch.iden == med.iden }
		if (hasDuplicate) {
			Toast.makeText(MangoApp.instance, R.string.add_form_error_duplicate, Toast.LENGTH_LONG).show()

			return false
		}

		return true
	}

	/**
	 * With no frequency, this selects Daily on the wheel, hides the wheel, redraws and returns
	 * false. The tap that sets the default therefore doesn't advance, and the next tap validates
	 * Daily.
	 */
	fun validateFrequency(): Boolean {
		val type = frequencyType
		if (type == null) {
			val daily = FrequencyType.Daily
			frequencyType = daily
			view!!.findViewById<WheelPicker>(R.id.add_form_frequency_unit_spinner).setSelectedItemPosition(daily.arrayValuePosition)
			view!!.findViewById<WheelPicker>(R.id.add_form_frequency_unit_spinner).visibility = View.GONE
			reminderHelper.update(daily)

			updateFrequencyUi()

			return false
		} else if (!type.isTAN && reminderHelper.wontFire()) {
			Toast.makeText(context, R.string.add_form_error_reminder_empty, Toast.LENGTH_SHORT).show()
			return false
		} else if (FeatureFlagUtil.isEnabled("quantity_per_reminder")) {
			val quantities = reminderHelper.quantities
			val emptyQuantities = quantities.filter { qty -> qty <= 0.0 }
			if (emptyQuantities.isNotEmpty()) {
				Toast.makeText(context, R.string.add_form_error_reminder_quantity, Toast.LENGTH_SHORT).show()
				return false
			}
		}

		return true
	}

	/**
	 * Hides the interval title, picker, toggle, input unit and specific label, hides the reminder
	 * times and clears the reminder rows.
	 */
	fun hideFrequencyInputs() {
		view!!.findViewById<AppCompatTextView>(R.id.add_form_every_x_days_title).visibility = View.GONE
		view!!.findViewById<FrameLayout>(R.id.add_form_frequency_picker_toggle).visibility = View.GONE
		view!!.findViewById<WheelPicker>(R.id.add_form_frequency_picker).visibility = View.GONE
		view!!.findViewById<FrameLayout>(R.id.add_form_frequency_input_unit).visibility = View.GONE
		view!!.findViewById<AppCompatTextView>(R.id.add_form_schedule_specific_label).visibility = View.GONE
		updateReminderTimeVisibility(null)
		reminderHelper.clearReminderRows()
	}

	fun hideFrequencyUnit() {
		view!!.findViewById<FrameLayout>(R.id.add_form_frequency_unit).visibility = View.GONE
		view!!.findViewById<WheelPicker>(R.id.add_form_frequency_unit_spinner).visibility = View.GONE
	}

	/**
	 * Hides the spinner wrapper and pins `frequencyRow` to the parent's top; `showMedForm` removes
	 * that rule again.
	 */
	fun collapseFrequencySpinner() {
		view!!.findViewById<RelativeLayout>(R.id.add_form_frequency_spinner_wrapper).visibility = View.GONE
		val layoutParams = frequencyRow.layoutParams as RelativeLayout.LayoutParams
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
		frequencyRow.layoutParams = layoutParams
	}

	/**
	 * Hides the unit row, daily label, input unit and time wrapper, and clears the reminder rows.
	 */
	fun hideFrequencyPicker() {
		hideFrequencyUnit()
		view!!.findViewById<AppCompatTextView>(R.id.add_form_daily_label).visibility = View.GONE
		view!!.findViewById<FrameLayout>(R.id.add_form_frequency_input_unit).visibility = View.GONE
		view!!.findViewById<LinearLayout>(R.id.add_form_time_input_wrapper).visibility = View.GONE
		reminderHelper.clearReminderRows()
	}

	fun showMedForm() {
		// Switches to the detail step. Every scheduling input is hidden, the spinner wrapper comes
		// back and the name can no longer be edited.
		state = MedFormFragmentState.MedForm
		saveMenuItem?.setTitle(R.string.add_form_save)
		hideFrequencyPicker()
		hideFrequencyUnit()
		hideFrequencyInputs()
		frequencyInputLayout.visibility = View.GONE
		hideStartDate()
		view!!.findViewById<RelativeLayout>(R.id.add_form_frequency_spinner_wrapper).visibility = View.VISIBLE
		val layoutParams = frequencyRow.layoutParams as RelativeLayout.LayoutParams
		// `addRule` with a subject of 0 removes the top-alignment rule.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
		frequencyRow.layoutParams = layoutParams
		view!!.findViewById<EditText>(R.id.add_form_name_edit).isEnabled = false

		view!!.findViewById<LinearLayout>(R.id.add_form_details_layout).visibility = View.VISIBLE
		view!!.findViewById<LinearLayout>(R.id.add_form_layout).visibility = View.VISIBLE

		// With per-reminder quantities and a frequency that isn't take-as-needed, the
		// take-quantity row is hidden, because `buildQuantities` then reads the reminder rows.
		if (FeatureFlagUtil.isEnabled("quantity_per_reminder") && frequencyType?.isTAN != true) {
			view!!.findViewById<RelativeLayout>(R.id.add_form_take_qty_row).visibility = View.GONE
		}

		if (!FeatureFlagUtil.isEnabled("dose_strength")) {
			view!!.findViewById<RelativeLayout>(R.id.add_dose_strength_row).visibility = View.GONE
			view!!.findViewById<TextView>(R.id.add_form_note).setHint(R.string.add_form_no_pharmacy_strength)
		}

		refreshForm()
	}

	fun showScheduling() {
		// Returns to the first step: the detail layouts are hidden, the save item reads Next, and
		// the frequency and start date are shown again.
		state = MedFormFragmentState.Scheduling
		collapseFrequencySpinner()
		view!!.findViewById<LinearLayout>(R.id.add_form_details_layout).visibility = View.GONE
		view!!.findViewById<LinearLayout>(R.id.add_form_layout).visibility = View.GONE
		saveMenuItem?.setTitle(R.string.button_next)
		view!!.findViewById<AppCompatTextView>(R.id.add_form_daily_label).visibility = View.VISIBLE
		view!!.findViewById<FrameLayout>(R.id.add_form_frequency_unit).visibility = View.VISIBLE
		updateFrequencyUi()
		showStartDate()
		baseActivity?.setTitle(R.string.add_med_title_reminder)
	}

	fun focusTakeQty() {
		// Each focus helper first closes any open choice grid. `selectAll` makes typing replace
		// the current value.
		removeChoices()
		Util.showKeyboard(view?.findViewById<EditText>(R.id.add_form_take_qty_input), true)
		if (!TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.add_form_take_qty_input).text)) {
			view!!.findViewById<EditText>(R.id.add_form_take_qty_input).selectAll()
		}
	}

	fun focusDoseStrength() {
		removeChoices()
		Util.showKeyboard(view?.findViewById<EditText>(R.id.add_strength_input), true)
	}

	fun removeChoices() {
		// Removes the current grid from the layout and marks no grid as open.
		view!!.findViewById<LinearLayout>(R.id.add_form_layout).removeView(choiceLayout)
		choiceType = 0
	}

	fun focusQuantity() {
		removeChoices()
		Util.showKeyboard(view?.findViewById<EditText>(R.id.add_form_quantity_input), false)
		if (!TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.add_form_quantity_input).text)) {
			view!!.findViewById<EditText>(R.id.add_form_quantity_input).selectAll()
		}
	}

	fun focusRefillQuantity() {
		removeChoices()
		Util.showKeyboard(view?.findViewById<EditText>(R.id.add_form_refill_quantity_input), false)
		if (!TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.add_form_refill_quantity_input).text)) {
			view!!.findViewById<EditText>(R.id.add_form_refill_quantity_input).selectAll()
		}
	}

	fun hideStartDate() {
		// The start date lives in this wrapper, so hiding it also hides the date.
		view!!.findViewById<LinearLayout>(R.id.add_form_time_input_wrapper).visibility = View.GONE
	}

	fun showFrequencyInput() {
		// Clears the frequency label and hides its unit, shows the specific label with the
		// frequency's question text, then redraws the reminder times and rows.
		view!!.findViewById<FrameLayout>(R.id.add_form_frequency_input_unit).visibility = View.VISIBLE
		frequencyLabel.text = ""
		frequencyInputUnit.visibility = View.GONE
		view!!.findViewById<AppCompatTextView>(R.id.add_form_schedule_specific_label).visibility = View.VISIBLE
		frequencyType?.also {
			view!!.findViewById<AppCompatTextView>(R.id.add_form_schedule_specific_label).text = it.frequencyQuestionLabel
		}
		updateReminderTimeVisibility(frequencyType)

		updateReminders()
	}

	fun showStartDate() {
		// Formats the start date with the medium date pattern.
		view!!.findViewById<LinearLayout>(R.id.add_form_time_input_wrapper).visibility = View.VISIBLE
		view!!.findViewById<TextView>(R.id.add_form_time_input).text = startDate.toString(DateUtil.mediumDatePattern)
	}

	fun toggleChoices(choiceType: Int) {
		// Tapping the open grid's row closes it; another row first closes any open grid and then
		// builds its own.
		if (this.choiceType == choiceType) {
			removeChoices()
		} else {
			if (this.choiceType > 0) {
				removeChoices()
			}

			this.choiceType = choiceType

			if (choiceType == 1 || choiceType == 2) {
				val shape = choiceType == 2
				val inflater = LayoutInflater.from(activity)
				val morphes = if (shape) Const.shapeChoices else Const.formChoices
				val choicesCount = morphes.size
				// For example, if `dpToPx(76)` returns 228 on a 1080 px screen, there are 4
				// columns, each 270 px wide.
				val columnCount = MeasureUtil.screenWidth / MeasureUtil.dpToPx(76)
				val childWidth = MeasureUtil.screenWidth / columnCount

				choiceLayout = GridLayout(activity)
				choiceLayout?.also {
					it.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.grey_new_extra_light))
					it.columnCount = columnCount
					if (choicesCount > 0) {
						// The current morph is highlighted. Tapping a cell stores its morph,
						// closes the grid and refreshes the form.
						for ((i, morph) in morphes.withIndex()) {
							val view = inflater.inflate(R.layout.view_med_selection, it, false) as MedSelectionView
							val medColor = med.color
							val secondaryColor = med.color2
							val label = if (shape) morph.displayNameForShape else morph.displayName
							val isSelected = med.morph == morph

							view.morph = morph
							view.color = medColor
							view.iconView.showMorph(morph, medColor, secondaryColor, false, true)
							view.labelView.text = label
							if (isSelected) {
								view.innerLayoutView.setBackgroundResource(R.drawable.bg_selected_choice)
								view.background = null
							}

							view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT)
							view.setOnClickListener { clicked ->
								med.morph = (clicked as MedSelectionView).morph
								removeChoices()
								refreshForm()
							}

							it.addView(view, choiceLayoutParams(i, childWidth))
						}
					}
					// The grid goes in as child 3 of add_form_layout for shapes and child 2 for
					// forms.
					view!!.findViewById<LinearLayout>(R.id.add_form_layout).addView(choiceLayout, if (shape) 3 else 2)
				}
			} else if (choiceType == 3 || choiceType == 4) {
				val body = choiceType == 4
				val inflater = LayoutInflater.from(activity)
				val colors = Const.colorChoices
				val choicesCount = colors.size
				val columnCount = MeasureUtil.screenWidth / MeasureUtil.dpToPx(76)
				val childWidth = MeasureUtil.screenWidth / columnCount

				choiceLayout = GridLayout(activity)
				choiceLayout?.also {
					it.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.grey_new_extra_light))
					it.columnCount = columnCount

					if (choicesCount > 0) {
						for ((i, color) in colors.withIndex()) {
							val view = inflater.inflate(R.layout.view_color_selection, it, false) as ColorSelectionView
							val colorName = color.displayName
							// The body grid (4) compares against `color2`, the other against
							// `color`.
							val isSelected = (if (body) med.color2 else med.color) == color

							view.color = color
							view.iconView.setImageDrawable(Mango.getBaseDrawableForMorph(Morph.Blank, color, true))
							view.labelView.text = colorName
							if (isSelected) {
								view.innerLayoutView.setBackgroundResource(R.drawable.bg_selected_choice)
								view.background = null
							}
							view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT)
							view.setOnClickListener { clicked ->
								val selectedColor = (clicked as ColorSelectionView).color
								if (body) {
									med.color2 = selectedColor
								} else {
									med.color = selectedColor
								}
								removeChoices()
								refreshForm()
							}

							it.addView(view, choiceLayoutParams(i, childWidth))
						}
					}

					// The grid goes in as child 5 for the second color and child 4 for the first.
					view!!.findViewById<LinearLayout>(R.id.add_form_layout).addView(choiceLayout, if (body) 5 else 4)
				}
			}
		}
	}

	/**
	 * This always ends in `onFuzzySearch`, which hides the search results and resets the name
	 * field to `med.name`.
	 */
	fun refreshForm() {
		(view?.findViewById<View>(R.id.add_form_image_view) as IconView).bindItem(med)
		// Redraws the icon and fields before the title is chosen.
		updateUi()

		// In the teaching flow the add or edit title is used. Otherwise, for example, MedForm
		// without a delegate keeps the review title, Scheduling shows the reminder title, and
		// MedForm in the guided flow shows the form title.
		when {
			nuxDelegate?.state?.isTeachingFlow() == true -> baseActivity?.setTitle(getTitle())
			else -> {
				baseActivity?.setTitle(R.string.nux_preferences_review_nav_title)
				if (state.isScheduling()) {
					baseActivity?.setTitle(R.string.add_med_title_reminder)
				} else if (isRefillFormShown && state.isMedForm()) {
					baseActivity?.setTitle(R.string.add_form_title)
				}
			}
		}

		// The name field is locked when it matches the med selected in the guided flow.
		if (nuxDelegate?.state?.selectedMed?.name == med.name) {
			view!!.findViewById<EditText>(R.id.add_form_name_edit).isEnabled = false
		}
		onFuzzySearch()
	}

	fun updateFrequencyUi() {
		// Does nothing while `frequencyType` is null.
		frequencyType?.also {
			view!!.findViewById<TextView>(R.id.add_form_frequency_unit_label).text = it.displayString
			updateReminderTimeVisibility(frequencyType)
			showStartDate()
			// Take-as-needed hides every interval input and clears the reminder rows;
			// `return@also` skips `showFrequencyInput`.
			if (it.isTAN) {
				view!!.findViewById<AppCompatTextView>(R.id.add_form_every_x_days_title).visibility = View.GONE
				view!!.findViewById<FrameLayout>(R.id.add_form_frequency_picker_toggle).visibility = View.GONE
				view!!.findViewById<WheelPicker>(R.id.add_form_frequency_picker).visibility = View.GONE
				view!!.findViewById<FrameLayout>(R.id.add_form_frequency_input_unit).visibility = View.GONE
				frequencyInputLayout.visibility = View.GONE
				view!!.findViewById<AppCompatTextView>(R.id.add_form_schedule_specific_label).visibility = View.GONE
				reminderHelper.clearReminderRows()
				return@also
			}
			if (it.isEveryXDays) {
				view!!.findViewById<AppCompatTextView>(R.id.add_form_every_x_days_title).visibility = View.VISIBLE
				view!!.findViewById<FrameLayout>(R.id.add_form_frequency_picker_toggle).visibility = View.VISIBLE
				view!!.findViewById<WheelPicker>(R.id.add_form_frequency_picker).setData(Const.frequency_every_x_days)
				view!!.findViewById<WheelPicker>(R.id.add_form_frequency_picker).setOnItemSelectedListener { _, _, position ->
					reminderHelper.periodicOccurrences = when (position) {
						29 -> 56
						30 -> 84
						31 -> 112
						32 -> 168
						33 -> 365
						else -> position + 2
					}
					updateFrequencyUi()
				}
				val occurrences = reminderHelper.periodicOccurrences

				// picker positions above 28 stand for the longer fixed intervals
				val index = when {
					// For example, 7 days selects position 5 and 56 days selects position 29.
					occurrences <= 30 -> occurrences - 2
					occurrences == 56 -> 29
					occurrences == 84 -> 30
					occurrences == 112 -> 31
					occurrences == 168 -> 32
					occurrences == 365 -> 33
					else -> occurrences - 2
				}

				view!!.findViewById<WheelPicker>(R.id.add_form_frequency_picker).setSelectedItemPosition(index)
				view!!.findViewById<TextView>(R.id.add_form_frequency_every_x_days_label).text = StringUtil.getStringWithArgs(R.string.days_interval, occurrences)
			} else {
				view!!.findViewById<AppCompatTextView>(R.id.add_form_every_x_days_title).visibility = View.GONE
				view!!.findViewById<FrameLayout>(R.id.add_form_frequency_picker_toggle).visibility = View.GONE
				view!!.findViewById<WheelPicker>(R.id.add_form_frequency_picker).visibility = View.GONE
			}
			// Both paths for frequencies that aren't take-as-needed end here, which redraws the
			// reminders.
			showFrequencyInput()
		}
	}

	override fun updateReminders() {
		// refresh the reminders for frequencies that aren't take-as-needed
		frequencyType?.also {
			if (!it.isTAN) {
				reminderHelper.clearReminderRows()
				reminderHelper.refresh()
			}
		}

		// The start date label is refreshed even for take-as-needed frequencies.
		view!!.findViewById<TextView>(R.id.add_form_time_input).text = startDate.toString(DateUtil.mediumDatePattern)
	}

	/**
	 * The two steps of the form; every state check in the class tests one of them.
	 */
	enum class MedFormFragmentState {
		Scheduling,
		MedForm;

		fun isScheduling(): Boolean = this == Scheduling
		fun isMedForm(): Boolean = this == MedForm
	}

	companion object {
		/**
		 * Injects right away, so the later onCreate skips its own injection.
		 */
		fun newInstance(): MedFormFragment {
			val fragment = MedFormFragment()
			MangoApp.instance.component.inject(fragment)
			return fragment
		}

		/**
		 * Sets the med without arguments, so onCreate leaves it as set.
		 */
		fun newInstanceToAdd(med: Med? = null): MedFormFragment {
			val fragment = newInstance()
			fragment.setupNewMed(med)
			return fragment
		}
	}

	enum class MedFormStatus { NEW_MED, EDIT_MED, REFILL_MED }

	/**
	 * Null gives a blank `Med`; a given med is marked Created.
	 */
	fun setupNewMed(newMed: Med?) {
		if (newMed == null) {
			this.med = Med()
		} else {
			this.med = newMed
			this.med.status = DomainStatus.Created
		}
	}

	/**
	 * The med is copied by a JSON round trip, so edits on `med` leave `originalMed` untouched
	 * until save, where `copyFrom` copies them back. `serializer` must already be injected
	 * before this runs.
	 */
	fun editMed(currentMed: Med) {
		originalMed = currentMed
		val medStr: String = serializer!!.serialize(currentMed)
		this.med = serializer!!.deserialize(medStr, Med::class.java)
		// The reminder setup is loaded from the copy, not from `originalMed`.
		reminders.setFrom(this.med)
		this.med.status = DomainStatus.Created
	}

	/**
	 * The frequency pickers changed the reminders, so their rows are redrawn.
	 */
	override fun refreshFrequency() = updateReminders()

	/**
	 * Opens the form on an existing med, as `editMed` does (the med detail's refill and the
	 * update-quantity card call it right after `newInstance`).
	 */
	fun setMedForEdit(med: Med) = editMed(med)

	/**
	 * Leaves the form for the screen below it.
	 */
	fun closeForm() = popBackStack()

	/**
	 * Only logs the tap.
	 */
	override fun onReminderTimeTapped() {
		Event.log(Event.AddmedReminderTimeTapped)
	}
}
