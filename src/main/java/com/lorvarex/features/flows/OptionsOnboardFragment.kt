/*
 * Onboarding options screen that inflates its own layout and a skip menu and hides the toolbar,
 * its elevation and the back button. Once its view exists it starts a profile load on
 * CouchUserProfileViewModel, and it sends decline taps back through the nux delegate.
 */
package com.lorvarex.features.flows

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.lifecycle.ViewModel
import com.lorvarex.R
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.fragments.BaseMangoFragment
import com.lorvarex.ui.nux.NuxDelegate
import com.lorvarex.viewmodels.CouchUserProfileViewModel

class OptionsOnboardFragment : BaseMangoFragment() {

    public override fun getLayoutResId(): Int {
        return R.layout.fragment_options_onboard
    }

    /**
     * The code that creates this fragment must set this before a decline tap arrives, because
     * reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var delegate: NuxDelegate

    /**
     * Its item is no item NuxActivity hands on, so tapping it skips: this screen's skip opens the tour.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_skip, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun isToolbarShown(): Boolean = false
    override fun isElevated(): Boolean = false
    override fun isBackButtonShown(): Boolean = false
    override fun onDeclineTapped(): Boolean {
        delegate.goBack()
        return true
    }

    override fun onResume() {
        super.onResume()
        setToolbarElevated(false)
        // onViewCreated hides the action bar, but onResume runs after it in the fragment
        // lifecycle, so the bar is shown again every time the screen resumes.
        setActionBarShown(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        theme = Theme.White

        obtainViewModel(CouchUserProfileViewModel::class.java).loadProfiles()
    }

    override fun getTitle(): String = ""

    override fun getViewModel(): ViewModel =
        obtainViewModel(CouchUserProfileViewModel::class.java) as CouchUserProfileViewModel

    companion object
}
