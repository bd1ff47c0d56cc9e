/*
 * Shows the activation layout with an empty title, and builds its options menu from the activation
 * menu resource. The menu text is then colored white and the menu item is disabled through base
 * fragment helpers.
 */
package com.lorvarex.ui.fragments.onboard

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.ui.fragments.BaseFragment

class OnboardActivationFragment : BaseFragment() {
    private val layoutId = R.layout.fragment_activation

    override fun getTitle(): String = ""

    override fun getLayoutResId(): Int = layoutId

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_activation, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // The color is read through the application instance, not the fragment's context.
        setMenuTextColor(ContextCompat.getColor(MangoApp.instance, R.color.colorWhite))
        disableMenuItem()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
