/*
 * Adds data-binding inflation to the base screen and pushes the screen's colours and toolbar flags
 * into a BaseMangoActivity host. onCreateView binds the view model from getViewModel and the
 * fragment itself as layout variables. onStart sets the title, and onResume copies the four colour
 * fields and three flags from the abstract hooks to the host, then asks a BaseViewModel to clear
 * its resources. Subclasses change the look by overriding the open colour properties, which
 * default to the Orange theme's colours.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.activities.BaseMangoActivity
import com.lorvarex.util.Util
import com.lorvarex.viewmodels.BaseViewModel

/**
 * Base fragment that inflates its layout through data binding and applies its
 * toolbar and system bar colors to the hosting [BaseMangoActivity].
 */
open abstract class BaseMangoFragment : BaseFragment() {

    companion object {
    }

    @JvmField
    var menu2: Menu? = null

    lateinit var binding: ViewDataBinding

    open var toolbarColor: Int? = Util.getColor(Theme.Orange.toolbarColor)
    open var textColor: Int?  = Util.getColor(Theme.Orange.textColor)
    open var buttonColor: Int?  = Util.getColor(Theme.Orange.buttonColor)
    open var systemBarColor: Int? = Util.getColor(Theme.Orange.systemBarColor)

    private val crashlytics = FirebaseCrashlytics.getInstance()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // super has already stored this same menu in the base menu field, and menu2 keeps a second
        // reference.
        this.menu2 = menu

        if (!menu.hasVisibleItems()) {
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        setHasOptionsMenu(true)
        setMenuVisibility(true)
        // This replaces the base onCreateView without calling it, so no ButterKnife binding
        // happens and unbinder stays uninitialized for these screens.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false)
        // Binding variable ids of the view model and of this fragment
        binding.setVariable(8, getViewModel())
        binding.setVariable(2, this)
        // Uses the view's lifecycle, so bound LiveData stops updating once the view is destroyed
        // even while the fragment lives on.
        binding.setLifecycleOwner(getViewLifecycleOwner())
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is routed to the activity's back handling, and any other item is reported
        // as unhandled.
        when (item.itemId) {
            android.R.id.home -> {
                this.activity?.onBackPressed()
                return true
            }
            else ->
                return false
        }
    }

    abstract fun getViewModel(): ViewModel?

    abstract fun isBackButtonShown(): Boolean

    abstract fun isToolbarShown(): Boolean

    abstract fun isElevated(): Boolean

    /**
     * A screen that draws its own toolbar hides the host's one while it is enabled.
     */
    fun setCustomToolbarEnabled(enabled: Boolean) {
        getBaseMangoActivity()?.toolbarVisible?.set(!enabled)
    }

    override fun onPause() {
        super.onPause()

        crashlytics.setCustomKey("previous_screen", this.javaClass.simpleName)

    }

    fun getBaseMangoActivity(): BaseMangoActivity? {
        val activity = getActivity()
        return if (activity !is BaseMangoActivity) {
            null
        } else {
            activity
        }
    }

    override fun onResume() {
        // super.onResume runs first, so the base class's elevation, theme and title updates happen
        // before the host settings below, which can overwrite them.
        super.onResume()
        crashlytics.setCustomKey("current_screen", this.javaClass.simpleName)

        // A null colour leaves the host's current value in place. The same holds for the three
        // colours that follow.
        toolbarColor?.let {
            getBaseMangoActivity()?.toolbarColor?.set(it)
        }

        systemBarColor?.let {
            getBaseMangoActivity()?.systemBarColor = it
        }

        textColor?.let {
            getBaseMangoActivity()?.textColor?.set(it)
        }

        buttonColor?.let {
            getBaseMangoActivity()?.buttonColor?.set(it)
        }

        // The host's loading field receives isBackButtonShown, and transparent receives
        // isElevated.
        getBaseMangoActivity()?.loading?.set(isBackButtonShown())
        getBaseMangoActivity()?.toolbarVisible?.set(isToolbarShown())
        getBaseMangoActivity()?.transparent?.set(isElevated())
        // Notifies toolbarColor observers again after the setters above, so they refresh even if
        // the value they received did not change.
        getBaseMangoActivity()?.toolbarColor?.notifyChange()
        (getViewModel() as? BaseViewModel)?.clearResources()
    }

    override fun onStart() {
        super.onStart()
        // The title goes both to the activity and to the host's own title field.
        this.activity?.setTitle(getTitle())
        getBaseMangoActivity()?.title?.set(getTitle())
    }
}
