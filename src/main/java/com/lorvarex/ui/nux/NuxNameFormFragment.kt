/*
 * Asks the new user for a name and stores it on the profile when the confirm action is tapped. The
 * delegate must be assigned before any tap. Back goes to delegate.goBack and confirm ends in
 * delegate.onComplete. The view model is obtained once the activity is created and asked to ensure
 * a profile exists before the name is written.
 */
package com.lorvarex.ui.nux

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.UserProfile
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.fragments.BaseFragment
import com.lorvarex.viewmodels.CouchUserProfileViewModel
import kotlinx.android.synthetic.main.fragment_nux_name_form.view.*

class NuxNameFormFragment : BaseFragment() {

    override fun getTitle() = ""

    override fun getLayoutResId() = R.layout.fragment_nux_name_form

    lateinit var viewModel: CouchUserProfileViewModel
    lateinit var delegate: NuxDelegate

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.nux_confirm_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDeclineTapped() : Boolean {
        delegate.goBack()
        return true
    }

    override fun  onOptionsItemSelected(item: MenuItem) : Boolean {
        val id = item.itemId
        if (id == R.id.confirm_menu_item) {
            // first() throws on an empty list, so this read needs at least one stored profile.
            val profile = MangoORM.slowReadAll(UserProfile::class.java).first()
            // Only a name that is not blank is saved
            if (requireView().nuxConfirmEditText.text.toString().trim().isNotEmpty())
            {
                // Only the trimmed text is tested and the raw text is saved, so "  Ann " passes
                // and is stored with its spaces.
                profile.name = requireView().nuxConfirmEditText.text.toString()
                MangoORM.update(profile)
                Analytics(Event.PersonalizedNuxEnterNameSuccess).capture()
            }
            // This runs whether or not a name was saved, so a blank field still moves the flow on.
            delegate.onComplete()

            return true
        }
        // Other items return false so the default menu handling can process them.
        return false
    }

    override fun onResume() {
        super.onResume()
        setToolbarElevated(false)
        setActionBarShown(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        theme = Theme.White
        Analytics(Event.PersonalizedNuxEnterNameAppeared).capture()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = obtainViewModel(CouchUserProfileViewModel::class.java)
        viewModel.ensureProfileExists()
    }

    companion object
}
