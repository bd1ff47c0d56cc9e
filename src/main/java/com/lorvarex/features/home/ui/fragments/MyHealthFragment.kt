/*
 * Shows the user's health screen with an edit/delete menu: the edit item flips HomeActivity's
 * shared edit-mode flag and the add item navigates to the add-health destination. Edit mode is set
 * back to false in onPause so it does not persist past the visible screen. Every live source of
 * MyHealthViewModel is observed with one shared observer for the life of the view.
 */
package com.lorvarex.features.home.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import app.home.observers.MyHealthObserver
import com.lorvarex.R
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.features.home.viewmodels.MyHealthViewModel
import com.lorvarex.ui.fragments.BaseMangoFragment

class MyHealthFragment : BaseMangoFragment() {
    override fun isElevated(): Boolean =
        false
    override fun isToolbarShown(): Boolean =
        true

    override fun getTitle(): String =
        getString(R.string.title_my_health)

    override fun isBackButtonShown(): Boolean =
        true

    override fun getLayoutResId(): Int =
        R.layout.fragment_health

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_edit_delete, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
            R.id.menu_edit -> {
                // Toggle edit mode
                (activity as? HomeActivity)?.let { it.editModeState.set(!it.editModeState.get()) }
            }
            R.id.navigation_add_health -> {
                NavHostFragment.findNavController(this).navigate(R.id.action_add_health, null, null)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // Turn off edit mode is the fragment currently being show is being hidden
        (activity as? HomeActivity)?.editModeState?.set(false)
    }

    override fun getViewModel() : ViewModel = obtainViewModel(MyHealthViewModel::class.java)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same observer instance is attached to each source, and all of them detach when the
        // view is destroyed.
        obtainViewModel(MyHealthViewModel::class.java).liveSources.forEach { it.observe(viewLifecycleOwner, MyHealthObserver.INSTANCE) }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
