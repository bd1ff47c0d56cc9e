/*
 * Collects first and last name, ZIP code and date of birth, then submits them for verification
 * against the activation code held in the shared HubViewModel. Wheel-picker and field listeners
 * call back into this fragment, which keeps the chosen date in birthMonth, dayOfMonth, birthYear
 * and birthMonthName. isFormValid reads those fields together with the text inputs and decides
 * whether the Next item is enabled. Tapping Next sends the request on the io scheduler and routes
 * the outcome through a HubApiListener to the NuxDelegate or to error handling. delegate must be
 * assigned before onViewCreated runs.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.networking.callbacks.HubApiCompletionConsumer
import app.networking.callbacks.HubFailureConsumer
import app.ui.listeners2.FnInputFocusClickListener
import app.ui.listeners2.HubVerificationClickListener
import app.ui.listeners2.HubVerificationEditTextClickListener
import app.ui.listeners2.HubVerificationEditorActionListener
import app.ui.listeners2.HubVerificationEditorActionListener2
import app.ui.listeners2.HubVerificationFocusChangeListener
import app.ui.listeners2.HubVerificationFocusListener
import app.ui.listeners2.HubVerificationInputClickListener
import app.ui.listeners2.HubVerificationInputEditorActionListener
import app.ui.listeners2.HubVerificationWheelItemSelectedListener
import app.ui.listeners2.HubVerificationZipClickListener
import app.ui.listeners2.UnableToVerifyModalObserver
import app.ui.listeners2.VerificationCodeObserver
import app.ui.listeners2.VerificationEditTextClickListener
import app.ui.listeners2.VerificationFocusListener
import app.ui.listeners2.VerificationRetryClickListener
import app.ui.listeners2.VerificationSubmitClickListener
import app.ui.listeners2.VerificationToastRunnable
import app.ui.listeners2.VerificationWheelSelectedListener
import app.ui.listeners2.WheelItemSelectedListener
import com.aigestudio.wheelpicker.WheelPicker
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Role
import com.lorvarex.globals.enums.Theme
import com.lorvarex.struct.HubVerificationData
import com.lorvarex.struct.Session
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.nux.NuxDelegate
import com.lorvarex.util.Util
import com.lorvarex.viewmodels.hub.HubViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate

class HubVerificationFragment : BaseFragment() {
    /**
     * The three date parts are 1-based calendar numbers; 0 means unset, and isFormValid rejects
     * the form while any of them is 0.
     */
    var birthMonth = 0
    var dayOfMonth = 0
    var birthYear = 0
    /**
     * Copied from the delegate's state in onViewCreated and attached to every analytics event sent
     * from this screen.
     */
    var activationCode: String? = null
    /**
     * Read in onViewCreated and in every API callback, so it must be set before the view is
     * created or a lateinit access error is thrown.
     */
    lateinit var delegate: NuxDelegate

    var supportPhoneNumber: String? = null
    /**
     * Obtained from the hosting BaseActivity, so it is shared with other screens of that activity;
     * it supplies the API client, the day lists and the error counter.
     */
    lateinit var viewModel: HubViewModel
    /**
     * Holds the in-flight verification request so it can be disposed in onDestroyView.
     */
    private val requestDisposables = CompositeDisposable()
    override fun getLayoutResId() = R.layout.fragment_hub_verification

    override fun getTitle(): String {
        return getString(R.string.hub_verification_title)
    }

    /**
     * Each time the menu is rebuilt, Next is shown grey and disabled or green and enabled,
     * depending on the current form state.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_next, menu)
        super.onCreateOptionsMenu(menu, inflater)
        if (!isFormValid()) {
            val nextItemColor = ContextCompat.getColor(MangoApp.instance, R.color.hubTextInputGray)
            setMenuTextColor(nextItemColor)
            disableMenuItem()
        } else {
            enableMenuItem()
            val nextItemColor = ContextCompat.getColor(MangoApp.instance, R.color.hubTextButtonGreen)
            setMenuTextColor(nextItemColor)
        }
    }

    override fun onDeclineTapped(): Boolean {
        delegate.goBack()
        return true
    }

    /**
     * Only action_next is consumed; the checks below run in order, and the first that fails shows
     * a toast and stops before any request is made.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_next -> {
                // Validations
                // Next button
                val nextTappedEvent = Analytics(Event.TcIDVerifyNextTapped).withHubActivationCode(activationCode)
                nextTappedEvent.capture()
                val firstName = requireView().findViewById<EditText>(R.id.tcIDVerifyFirstNameView).text.toString()
                val lastName = requireView().findViewById<EditText>(R.id.tcIDVerifyLastNameView).text.toString()
                val pcmZip = requireView().findViewById<EditText>(R.id.tcIDVerifyZipEntryView).text.toString()
                // Hides keyboards and pickers and clears the highlight before validating, so the
                // form is back in its resting look whether the submit goes ahead or not.
                resetFieldStyles()

                // Ensure fields aren't null or empty
                if (!isFormValid()) {
                    Toast.makeText(context, R.string.required_fields, Toast.LENGTH_LONG).show()
                    return true
                }

                // Pads the year to four digits and the month and day to two, so month 1 and day 5
                // become 01 and 05.
                val dateOfBirth = "%04d-%02d-%02d".format(birthYear, birthMonth, dayOfMonth)

                // Only longer input is rejected; shorter non-blank input such as three digits
                // passes through.
                if (pcmZip.length > 5) {
                    Toast.makeText(context, R.string.enter_american_zip, Toast.LENGTH_LONG).show()
                    return true
                }
                if (!Util.isNetworkConnected()) {
                    Toast.makeText(context, R.string.generic_offline, Toast.LENGTH_LONG).show()
                    return true
                }
                val data = HubVerificationData(dateOfBirth, firstName, lastName, pcmZip)
                // The callbacks can arrive off the main thread, so delegate calls are posted with
                // Util.runOnUiThread and LiveData is updated with postValue.
                val listener = object : HubViewModel.HubApiListener {
                    override fun onComplete() {
                        Util.runOnUiThread(Runnable { delegate.onComplete() }, activity)
                    }

                    // A 5xx code moves on to the next step as if done; a null code is not in the
                    // range and falls through to the counting branch.
                    override fun onError(code: Int?) {
                        // On an internal server error, go on to the next screen
                        if (code in 500..599) {
                            Util.runOnUiThread(Runnable { delegate.onDone() }, activity)
                            return
                        }

                        // With the counter starting at 0, the first two failures raise it to 1 and
                        // then 2, and every failure after that posts true to isLoading, which
                        // UnableToVerifyModalObserver watches.
                        if (viewModel.verificationErrorCount >= 2) {
                            viewModel.isLoading.postValue(true)
                        } else {
                            viewModel.verificationErrorCount++
                        }

                        Util.runOnUiThread(VerificationToastRunnable(this@HubVerificationFragment), activity)
                    }
                }
                // With no selected activation code, nothing is sent, but the tap is still reported
                // as handled.
                val hubActivationCode = viewModel.selectedActivationCode.value
                if (hubActivationCode != null) {
                    val apiClient = viewModel.apiClient
                    // The returned stream may be null, so the chain is null-safe and only a real
                    // subscription is added to requestDisposables.
                    apiClient.service.verifyHubUser(apiClient.getAuthorizationHeader(), hubActivationCode, data)
                        ?.subscribeOn(Schedulers.io())
                        ?.subscribe(HubApiCompletionConsumer(listener), HubFailureConsumer(listener))
                        ?.let { requestDisposables.add(it) }
                }
                true
            }
            else -> false
        }
    }

    /**
     * Only ever enables and colours Next; disabling happens solely in onCreateOptionsMenu.
     */
    fun updateNextMenuItem() {
        if (isFormValid()) {
            enableMenuItem()
            val nextItemColor = ContextCompat.getColor(MangoApp.instance, R.color.hubTextButtonGreen)
            setMenuTextColor(nextItemColor)
        }
    }

    fun hidePickersAndResetLabel() {
        requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerMonth).visibility = View.GONE
        requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerDay).visibility = View.GONE
        requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerYear).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tcIDVerifyDOBView).setTextColor(ContextCompat.getColor(requireContext(), R.color.hubTextBlack))
    }

    /**
     * resetFieldStyles hides the pickers, so it must run before they are made visible again, or
     * the pickers would be hidden straight away.
     */
    fun showPickers() {
        resetFieldStyles()
        requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerMonth).visibility = View.VISIBLE
        requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerDay).visibility = View.VISIBLE
        requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerYear).visibility = View.VISIBLE
        updateBirthdayLabel()
        requireView().findViewById<TextView>(R.id.tcIDVerifyDOBView).setTextColor(ContextCompat.getColor(requireContext(), R.color.default_text_active))
    }

    /**
     * Puts every field back in its resting state: keyboards hidden, pickers hidden, black text and
     * no cursor.
     */
    fun resetFieldStyles() {
        Util.hideKeyboard(view?.findViewById<View>(R.id.tcIDVerifyZipEntryView))
        Util.hideKeyboard(view?.findViewById<View>(R.id.tcIDVerifyFirstNameView))
        Util.hideKeyboard(view?.findViewById<View>(R.id.tcIDVerifyLastNameView))

        // Selector fields
        hidePickersAndResetLabel()

        val defaultColor = ContextCompat.getColor(requireContext(), R.color.hubTextBlack)
        requireView().findViewById<TextView>(R.id.tcIDVerifyDOBView).setTextColor(defaultColor)

        // Editable text fields
        requireView().findViewById<EditText>(R.id.tcIDVerifyFirstNameView).setTextColor(defaultColor)
        requireView().findViewById<EditText>(R.id.tcIDVerifyLastNameView).setTextColor(defaultColor)
        requireView().findViewById<EditText>(R.id.tcIDVerifyZipEntryView).setTextColor(defaultColor)

        // Cursor visibility
        requireView().findViewById<EditText>(R.id.tcIDVerifyFirstNameView).isCursorVisible = false
        requireView().findViewById<EditText>(R.id.tcIDVerifyLastNameView).isCursorVisible = false
        requireView().findViewById<EditText>(R.id.tcIDVerifyZipEntryView).isCursorVisible = false
    }

    /**
     * Fails if any text input or the birthday label is blank, or if any date part is still 0.
     */
    fun isFormValid(): Boolean {
        val firstName = requireView().findViewById<EditText>(R.id.tcIDVerifyFirstNameView).text.toString()
        val lastName = requireView().findViewById<EditText>(R.id.tcIDVerifyLastNameView).text.toString()
        val pcmZip = requireView().findViewById<EditText>(R.id.tcIDVerifyZipEntryView).text.toString()
        val dob = requireView().findViewById<TextView>(R.id.tcIDVerifyDOBView).text.toString()

        return dob.isNotBlank() &&
                firstName.isNotBlank() &&
                lastName.isNotBlank() &&
                pcmZip.isNotBlank() &&
                birthMonth != 0 &&
                dayOfMonth != 0 &&
                birthYear != 0
    }

    /**
     * Called when a text field gains focus: closes the date pickers, opens the keyboard and
     * highlights the field.
     */
    fun onFieldFocused(focus: EditText) {
        hidePickersAndResetLabel()
        Util.showKeyboard(focus, false)

        focus.setTextColor(ContextCompat.getColor(requireContext(), R.color.default_text_active))
        focus.isCursorVisible = true

        updateNextMenuItem()
    }

    /**
     * Wires each input, button and picker to its own listener object, fills the year and day
     * pickers, sets the date defaults and registers LiveData observers tied to the view lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        theme = Theme.Teal
        viewModel = (activity as BaseActivity).getViewModel(HubViewModel::class.java)
        activationCode = delegate.state.activationCode

        Analytics(Event.TcIDVerifyAppeared).withHubActivationCode(activationCode).capture()

        // Views
        requireView().findViewById<TextView>(R.id.tcIDSubmitView).setOnClickListener(VerificationSubmitClickListener(this))
        requireView().findViewById<TextView>(R.id.tcIDVerifyDOBView).setOnClickListener(VerificationRetryClickListener(this))

        // Buttons! and onclicks
        requireView().findViewById<TextView>(R.id.tcIDVerifyZipButton).setOnClickListener(HubVerificationZipClickListener(this))
        requireView().findViewById<TextView>(R.id.tcIDVerifyFirstNameButton).setOnClickListener(FnInputFocusClickListener(this))
        requireView().findViewById<TextView>(R.id.tcIDVerifyLastNameButton).setOnClickListener(HubVerificationInputClickListener(this))

        // Inputs
        requireView().findViewById<EditText>(R.id.tcIDVerifyZipEntryView).setOnClickListener(HubVerificationClickListener(this))
        requireView().findViewById<EditText>(R.id.tcIDVerifyFirstNameView).setOnClickListener(VerificationEditTextClickListener(this))
        requireView().findViewById<EditText>(R.id.tcIDVerifyLastNameView).setOnClickListener(HubVerificationEditTextClickListener(this))

        // on return field
        requireView().findViewById<EditText>(R.id.tcIDVerifyZipEntryView).setOnEditorActionListener(HubVerificationEditorActionListener(this))
        requireView().findViewById<EditText>(R.id.tcIDVerifyFirstNameView).setOnEditorActionListener(HubVerificationInputEditorActionListener(this))
        requireView().findViewById<EditText>(R.id.tcIDVerifyLastNameView).setOnEditorActionListener(HubVerificationEditorActionListener2(this))

        // onFocus
        requireView().findViewById<EditText>(R.id.tcIDVerifyZipEntryView).onFocusChangeListener = HubVerificationFocusListener(this)
        requireView().findViewById<EditText>(R.id.tcIDVerifyFirstNameView).onFocusChangeListener = VerificationFocusListener(this)
        requireView().findViewById<EditText>(R.id.tcIDVerifyLastNameView).onFocusChangeListener = HubVerificationFocusChangeListener(this)

        // Wheel Pickers & labels
        // Years from 110 years ago up to the current one, oldest first
        val years = ArrayList<Int>()
        // Counts down from the current year through 110 years back, giving 111 entries; reversing
        // puts the oldest at index 0 and the current year at index 110.
        val currentYear = LocalDate().year
        for (year in currentYear downTo currentYear - 110) {
            years.add(year)
        }
        requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerYear).data = years.reversed()
        // Preselect 1970
        val defaultYearIndex = 110 - (LocalDate().year - 1970)
        // Year Y sits at index 110 - (current - Y): with current year C, index 110 - (C - 1970)
        // holds (C - 110) + 110 - (C - 1970) = 1970. birthYear below reads the same index so the
        // stored value matches the preselection.
        requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerYear).setSelectedItemPosition(defaultYearIndex)
        requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerMonth).setOnItemSelectedListener(WheelItemSelectedListener(this))
        // The day list is built from month position 0, in step with the month default below.
        requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerDay).setOnItemSelectedListener(VerificationWheelSelectedListener(this))

        // Custom Wheel Picker Listener
        requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerYear).setOnItemSelectedListener(HubVerificationWheelItemSelectedListener(this))

        // Days of the first month
        requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerDay).data = viewModel.getDaysInMonth(0)

        // Set defaults & labels
        birthYear = requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerYear).data[110 - (LocalDate().year - 1970)] as Int
        // Defaults match picker position 0 of the month and day wheels, so birthMonth is 1 and
        // dayOfMonth is the first day in the list.
        birthMonthName = requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerMonth).data[0] as String
        dayOfMonth = requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerDay).data[0] as Int
        birthMonth = 1

        // isLoading is set to true from the error callback once two failures have already been
        // counted.
        viewModel.phoneNumber.observe(viewLifecycleOwner, VerificationCodeObserver(this))
        viewModel.isLoading.observe(viewLifecycleOwner, UnableToVerifyModalObserver(this))

        // Demo account: prefill the form
        if (Session.role == Role.DEMO) {
            // Uses the same index formula as the 1970 default, here for 1976.
            requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerYear).setSelectedItemPosition(110 - (LocalDate().year - 1976))
            requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerMonth).setSelectedItemPosition(8)
            requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerDay).setSelectedItemPosition(8)
            // Month position 8 yields birthMonth 9 and reloads the day list for that month;
            // dayOfMonth is then set to 9 by hand to match day position 8.
            onMonthSelected(requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerMonth).data[8]!!, 8)
            birthYear = 1976
            dayOfMonth = 9
            updateBirthdayLabel()
            requireView().findViewById<EditText>(R.id.tcIDVerifyZipEntryView).setText("94107")
            requireView().findViewById<EditText>(R.id.tcIDVerifyFirstNameView).setText("Casey")
            requireView().findViewById<EditText>(R.id.tcIDVerifyLastNameView).setText("Example")
            // Clears the field highlight after the prefill, then enables Next directly because
            // every field is now filled.
            resetFieldStyles()
            enableMenuItem()
            requireView().findViewById<TextView>(R.id.alreadyVerified).visibility = View.VISIBLE
        }
    }

    /**
     * Click handler if a month is selected
     * needed to update our pickers when month is selected by a user
     */
    fun onMonthSelected(data: Any, position: Int) {
        // position is 0-based, so position 8 gives birthMonth 9; the day wheel is refilled for
        // that month, but the label is not updated here.
        birthMonthName = data as String
        birthMonth = (position + 1)

        // Update date to new date, based on new month
        requireView().findViewById<WheelPicker>(R.id.tcIDVerifyDOBPickerDay).data = viewModel.getDaysInMonth(position)
    }

    /**
     * Remove focus from other field if user chooses a new field
     */
    fun onFieldUnfocused(previous: EditText) {
        // Called when a field loses focus or its IME action fires: un-highlights it and rechecks
        // Next.
        hidePickersAndResetLabel()

        // Remove focus by reverting colors/style
        previous.setTextColor(ContextCompat.getColor(requireContext(), R.color.hubTextBlack))
        previous.isCursorVisible = false

        updateNextMenuItem()
    }

    /**
     * Rechecks Next, then writes the label from birthMonthName, dayOfMonth and birthYear in that
     * order, using the format string.
     */
    fun updateBirthdayLabel() {
        updateNextMenuItem()
        requireView().findViewById<TextView>(R.id.tcIDVerifyDOBView).text =
                String.format(getString(R.string.hub_birthday_string), birthMonthName, dayOfMonth, birthYear)
    }

    /**
     * Shown on the birthday label; set from the month wheel's String entries.
     */
    var birthMonthName: String = ""
    /**
     * NEXT and DONE both un-highlight the field, DONE also closes the keyboard, and any other
     * action is ignored.
     */
    fun onEditorAction(v: View, actionId: Int) {
        when (actionId) {
            EditorInfo.IME_ACTION_NEXT -> {
                onFieldUnfocused(v as EditText)
            }
            EditorInfo.IME_ACTION_DONE -> {
               onFieldUnfocused(v as EditText)
                Util.hideKeyboard(v)
            }
        }
    }

    /**
     * clear() disposes pending requests but leaves the composite reusable if the fragment later
     * gets a new view, and running it first keeps callbacks from reaching a torn-down view.
     */
    override fun onDestroyView() {
        requestDisposables.clear()
        super.onDestroyView()
    }

    companion object
}
