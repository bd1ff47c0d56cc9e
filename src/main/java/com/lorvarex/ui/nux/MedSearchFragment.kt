/*
 * Lets the user type a medication name and see matches in MedSearchResultsView, then stores the
 * chosen medication on the shared NuxState and tells the NuxDelegate the step is complete. The
 * results view is attached to the search field with this fragment as its listener, so it calls
 * back into setSearchActive, onMedChosen and onFuzzySearch. The delegate field must be set before
 * the title is read or the view is created, since both consult delegate.state.
 */
package com.lorvarex.ui.nux

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import app.nux.MedSearchHideRunnable
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.Drug
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Theme
import com.lorvarex.struct.NuxState
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.fragments.BaseFragment
import com.lorvarex.ui.views.meds.MedSearchResultsView
import com.lorvarex.util.Util
import kotlinx.android.synthetic.main.fragment_med_search.*

class MedSearchFragment : BaseFragment(), MedSearchResultsView.MedSearchResultsListener {
    lateinit var delegate: NuxDelegate
    // The teaching flow gets the plain search title; every other flow gets the step-numbered one.
    override fun getTitle(): String =
        if (delegate.state.isTeachingFlow())
            getString(R.string.med_search_title) else getString(R.string.med_search_title_step_1_of_3)

    override fun getLayoutResId() = R.layout.fragment_med_search

    lateinit var medSearchView: MedSearchResultsView

    // The learn-more layout is visible only while the search field's text is null or empty.
    override fun setSearchActive(visible: Boolean) {
        learn_more_layout.visibility = if (edit_text_search_med.text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDeclineTapped(): Boolean {
        if (NuxState.shouldShowNux()) {
            Event.log(Event.NUXSearchMedBackTapped)
        }
        delegate.goBack()
        return true
    }

    override fun onMedChosen(medName: String) {
        Util.hideKeyboard(edit_text_search_med)
        val drug = MangoORM.getApothecary().getDrugByName(medName)
        // A name found in the apothecary becomes a Med of that known Drug. An unknown name, such
        // as free text with no match, becomes a Med wrapping a new Drug built from the name alone.
        delegate.state.selectedMed = drug?.let{knownDrug ->
            Med(knownDrug)
        } ?: Med(Drug(medName))
        delegate.onComplete()
    }

    override fun onFuzzySearch() {
        Util.hideKeyboard(edit_text_search_med)
        medSearchView.hide()
        // Clearing the text fires the watcher added in onViewCreated, so the learn-more layout
        // reappears and a text-entry analytics event is captured.
        edit_text_search_med.setText("")
        edit_text_search_med.clearFocus()
        edit_text_search_med.setCursorVisible(false)
    }

    override fun onResume() {
        super.onResume()
        setActionBarShown(true)
        setToolbarElevated(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        theme = Theme.Teal

        // Shown here only for the ESI flow or once teaching is over, although onResume, which runs
        // after this, shows it in every case.
        setActionBarShown(delegate.state.isEsiFlow() || delegate.state.isTeachingOver())
        text_prompt.visibility = View.VISIBLE

        (getContext() as? BaseActivity)?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Users who already have schedulables, outside the ESI flow, are asked to search their
        // existing meds and see a grey icon; everyone else sees the other-medications prompt.
        if (MangoORM.getUser().hasSchedulables() && !delegate.state.isEsiFlow()) {
            text_prompt.text = getString(R.string.search_existing_meds)
            image_magnifying_glass.setImageResource(R.drawable.icon_search_grey)
        } else {
            text_prompt.text = getString(R.string.my_other_medications)
        }

        medSearchView = view.findViewById(R.id.layout)
        medSearchView.setBackgroundResource(R.color.white)
        medSearchView.attachTo(edit_text_search_med, this)
        edit_text_search_med.setText("")
        edit_text_search_med.requestFocus()
        edit_text_search_med.setCursorVisible(true)
        Util.scheduleOnUiThread(MedSearchHideRunnable(this), getActivity(), 500)
        // Added after the field is cleared above, so that first clear does not trigger it; each
        // later edit toggles the learn-more layout and captures an analytics event.
        edit_text_search_med.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                learn_more_layout.visibility = if (s.length == 0) View.VISIBLE else View.GONE
                Analytics(Event.MedicationSearchEnteredText).capture()
            }
        })

        if (NuxState.shouldShowNux()) {
            Event.log(Event.NUXSearchMedAppeared)
        }
    }

    companion object {

    }
}
