/*
 * Shows the user profile page with a toolbar and an edit menu item that navigates to the profile
 * edit screen. The demographic and medical condition cards are refreshed every time the fragment
 * resumes. They are also refreshed whenever the user's onboarding state LiveData emits, through an
 * observer bound to the view lifecycle.
 */
package com.lorvarex.features.profile.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.features.profile.viewmodels.UserProfileViewModel
import com.lorvarex.ui.fragments.BaseMangoFragment
import com.lorvarex.ui.views.cards.BaseCardView
import com.lorvarex.util.StringUtil
import com.trello.rxlifecycle2.android.FragmentEvent

class UserProfileFragment : BaseMangoFragment() {

    companion object {
        const val PAGE_TITLE_RES_NONE = 0
    }

    override fun getLayoutResId(): Int = R.layout.fragment_user_profile

    override fun getViewModel(): ViewModel =
        obtainViewModel(UserProfileViewModel::class.java)

    override fun isBackButtonShown(): Boolean =
        false

    override fun isElevated(): Boolean = false

    override fun isToolbarShown(): Boolean =
        true

    override fun getTitle(): String = StringUtil.getString(R.string.title_user_profile)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_user_profile, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the edit item gets extra handling here; every item, including edit, is still passed
        // to super, and super's result is returned.
        if (item.itemId == R.id.edit) {
            findNavController().navigate(R.id.action_to_edit_user_profile)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here reloads card content each time the page returns to the foreground, such
        // as after coming back from the edit screen.
        resetCardViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val user = MangoORM.getUser()
        // An observer registered on the view lifecycle also fires with the current value once the
        // view starts, so the cards refresh then as well as on each later change.
        user.getOnboardingStateMutableLiveData().observe(viewLifecycleOwner, Observer { resetCardViews() })
    }

    /**
     * Every lookup uses safe calls, so if the view is null or a card id is absent from the layout,
     * that card is skipped without error.
     */
    fun resetCardViews() {
        view?.findViewById<BaseCardView>(R.id.demographicCardView)?.refresh()
        view?.findViewById<BaseCardView>(R.id.medicalConditionCardView)?.refresh()
    }
}
