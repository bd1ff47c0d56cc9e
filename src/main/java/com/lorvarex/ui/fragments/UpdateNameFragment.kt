/*
 * Lets the user edit their profile name. The save menu action copies the text field into
 * userProfile, stores it with MangoORM and returns to the previous screen. Each resume reloads the
 * profiles and observes the user profile through UpdateNameObserver.
 */
package com.lorvarex.ui.fragments

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.ui.listeners2.NameEditorActionListener
import app.ui.listeners2.UpdateNameObserver
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.UserProfile
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.util.Util
import com.lorvarex.viewmodels.CouchUserProfileViewModel

class UpdateNameFragment : MainFragment() {
    companion object {
        const val defaultFlag = 0
    }
    lateinit var profileViewModel: CouchUserProfileViewModel
    private val layoutId = R.layout.fragment_update_name
    /**
     * Must be assigned before the save action runs; saving while it is unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userProfile: UserProfile

    override fun getTitle(): String = getString(R.string.txt_name)
    override fun getLayoutResId() = layoutId

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_add_notes, menu)
        super.onCreateOptionsMenu(menu, inflater)
        setMenuTextColor(ContextCompat.getColor(requireContext(), R.color.green_grey))
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_save -> {
                // The keyboard is hidden first; then the field text replaces the name, the profile
                // is updated in storage and the previous screen comes back.
                Util.hideKeyboard(view)
                userProfile.name  = requireView().findViewById<EditText>(R.id.edit_name).text.toString()
                MangoORM.update(userProfile)
                baseActivity?.onBackPressed()
                return true
            }
        }
        // Returning false leaves any other menu item to the other handlers.
        return false
    }

    override fun onResume() {
        super.onResume()
        closeDrawer()

        // The view model is looked up again and loadProfiles runs on every resume, not only the
        // first.
        profileViewModel = (activity as BaseActivity).getViewModel(CouchUserProfileViewModel::class.java)
        profileViewModel.loadProfiles()
        // Removing earlier observers first means repeated resumes don't add a second
        // UpdateNameObserver to the same lifecycle owner.
        profileViewModel.userProfile.removeObservers(viewLifecycleOwner)
        profileViewModel.userProfile.observe(viewLifecycleOwner, UpdateNameObserver(this@UpdateNameFragment))
        requireView().findViewById<EditText>(R.id.edit_name).setOnEditorActionListener(NameEditorActionListener.INSTANCE)
    }
}
