/*
 * Edits the user's gender and birth date, starting from the stored user values, which are read
 * when the fragment object is constructed. Gender is picked on a WheelPicker whose labels are
 * every Gender except Unknown, with a blank entry inserted at defaultIndex to mean "none".
 * applyGenderSelection turns the wheel position back into a Gender, and onDateSet receives the
 * date picked in a DatePickerDialog. Click, focus and editor listeners are separate classes built
 * with this fragment, and analytics events are captured when the screen appears, on back and when
 * a birth date is chosen.
 */
package com.lorvarex.ui.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import app.ui.listeners2.BirthDatePickerClickListener
import app.ui.listeners2.GenderPickerClickListener
import app.ui.listeners2.GenderWheelItemSelectedListener
import app.ui.listeners2.ProfileEditorActionListener
import app.ui.listeners2.ProfileFormDismissClickListener
import app.ui.listeners2.ProfileFormFocusChangeListener
import app.ui.listeners2.ProfileSubmitClickListener

import com.aigestudio.wheelpicker.WheelPicker
import com.apptimize.ApptimizeVar
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Gender

import org.joda.time.LocalDate

class ProfileFormFragment : BaseFragment(), DatePickerDialog.OnDateSetListener {

    override fun getLayoutResId(): Int = R.layout.fragment_profile

    override fun getTitle(): String =
        getString(R.string.title_profile_form)

    /**
     * Both values are read once, at construction, before any view exists.
     */
    var gender: Gender? = MangoORM.getUser().gender
    var dateOfBirth: LocalDate? = MangoORM.getUser().dob
    /**
     * Stays empty until onViewCreated fills it, and applyGenderSelection indexes into it, so it
     * needs a created view first.
     */
    var genderLabels = ArrayList<String>()

    /**
     * Records the same event as onDeclineConsumed; the two differ only in the Boolean they return.
     */
    override fun onDeclineTapped(): Boolean {
        Analytics(Event.CreateProfileBackTapped).captureWithoutKiss()
        return false
    }

    override fun onDeclineConsumed(): Boolean {
        Analytics(Event.CreateProfileBackTapped).captureWithoutKiss()
        return true
    }

    fun applyGenderSelection() {
        val wheelSelection = requireView().findViewById<WheelPicker>(R.id.gender_wheel).currentItemPosition

        requireView().findViewById<TextView>(R.id.gender).text = genderLabels[wheelSelection]
        // Position 0 is the blank entry and clears the gender; any other position n maps to
        // Gender.values()[n - 1], for example position 2 gives Gender.values()[1].
        gender = if (wheelSelection > 0) Gender.values()[wheelSelection - 1] else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarShown(true)

        // Reads the "profileSubheader" variable, with the local string resource given as its
        // default.
        val profileSubheader = ApptimizeVar.createString("profileSubheader", getString(R.string.profile_subheader)).value()
        requireView().findViewById<TextView>(R.id.profileFormSubheader).text = profileSubheader

        if (null != dateOfBirth) {
            // With this pattern, a date of 1990-03-05 is shown as "March 5, 1990" in the default
            // locale.
            requireView().findViewById<TextView>(R.id.birthDate).text = dateOfBirth?.toString("MMMM d, yyyy")
        }

        if (null != gender) {
            requireView().findViewById<TextView>(R.id.gender).text = getString(gender!!.labelResource)
        }

        requireView().findViewById<FrameLayout>(R.id.birthDateFrame).setOnClickListener(BirthDatePickerClickListener(this))

        // Unknown is filtered out, so the labels cover only the genders the user can pick.
        genderLabels = ArrayList(Gender.values().filter { item -> item != Gender.Unknown }.map { item -> getString(item.labelResource) })
        // Blank first entry stands for "no gender selected"
        genderLabels.add(defaultIndex, " ")
        requireView().findViewById<WheelPicker>(R.id.gender_wheel).data = genderLabels
        requireView().findViewById<WheelPicker>(R.id.gender_wheel).setOnItemSelectedListener(
                GenderWheelItemSelectedListener(this))

        requireView().findViewById<FrameLayout>(R.id.genderFrame).setOnClickListener(GenderPickerClickListener(this))

        requireView().findViewById<FrameLayout>(R.id.wheel_choose_frame).setOnClickListener(ProfileFormDismissClickListener(this))
        requireView().findViewById<EditText>(R.id.height).onFocusChangeListener = ProfileFormFocusChangeListener(this)
        requireView().findViewById<EditText>(R.id.height).setOnEditorActionListener(ProfileEditorActionListener.INSTANCE)
        requireView().findViewById<Button>(R.id.profileSubmit).setOnClickListener(ProfileSubmitClickListener(this))
        Analytics(Event.CreateProfileScreenAppeared).captureWithoutKiss()
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        Analytics(Event.CreateProfileDOBValueSelected).captureWithoutKiss()
        // DatePicker months start at 0 and LocalDate months start at 1, so a month of 2 from the
        // picker becomes March.
        dateOfBirth = LocalDate(year, month + 1, dayOfMonth)
        requireView().findViewById<TextView>(R.id.birthDate).text = dateOfBirth?.toString("MMMM d, yyyy")
    }

    companion object {
        const val defaultIndex = 0
    }
}
