/*
 * Gives screens a shared base: it inflates the subclass's layout, binds views with ButterKnife,
 * and on each resume pushes the subclass's title, theme and toolbar state to whichever host
 * activity type it finds. Subclasses supply getTitle and getLayoutResId, and getTitle is read on
 * every onResume. onCreateOptionsMenu stores the menu so the later colour and enable helpers can
 * change its first item. The theme is reapplied to a BaseActivity host on each resume. Crashlytics
 * custom keys record the current screen name on resume and the previous one on pause.
 */
package com.lorvarex.ui.fragments

import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.features.home.ui.activities.NavHelperActivity
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.activities.NuxActivity
import com.lorvarex.util.MeasureUtil
import com.lorvarex.util.Util
import com.trello.rxlifecycle2.components.support.RxFragment

open abstract class BaseFragment : RxFragment() {

    var theme: Theme? = null
        set(value) {
            // When Util.isApiAtLeast reports the device is below O, an assigned White is stored as
            // Orange, so theme can read back differently from what was assigned.
            field = if (value == Theme.White && !Util.isApiAtLeast(Build.VERSION_CODES.O)) {
                Theme.Orange
            } else {
                value
            }
        }

    private val crashlytics : FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
    /**
     * Defaults to the runtime class's simple name, so each subclass gets its own name.
     */
    @JvmField
    var screenName: String = tagFor(this.javaClass)
    @JvmField
    var menu: Menu? = null
    lateinit var unbinder: Unbinder

    companion object {
        /**
         * @param cls the class to look up the name for.
         *
         * @return the simple name of the class.
         */
        @JvmStatic
        fun tagFor(cls: Class<*>): String {
            return cls.simpleName
        }
    }

    fun applyTheme(theme: Theme? = null) {
        // This only acts when the requested theme differs from the stored one. Because the setter
        // may store Orange for White, asking for White again below O compares White with Orange
        // and reassigns every time. Passing null clears the theme without telling the activity.
        if (theme != this.theme) {
            this.theme = theme
            this.theme?.let {
                baseActivity?.applyTheme(it)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu

        // The menu is stored even when it has no visible items, but the theme's button colour is
        // only applied when some item is visible.
        if (!menu.hasVisibleItems()) {
            return
        }

        this.theme?.let {
            setMenuTextColor(Util.getColor(it.buttonColor))
        }
    }

    fun <T : ViewModel> obtainViewModel(viewModelClass: Class<T>): T {
        val viewModelProvider = ViewModelProvider(this)
        return viewModelProvider.get(viewModelClass)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(getLayoutResId(), container, false)
        // unbinder is lateinit and assigned only here, so reading it before onCreateView has run
        // throws.
        unbinder = ButterKnife.bind(this, rootView)

        setHasOptionsMenu(true)
        setMenuVisibility(true)

        return rootView
    }

    fun closeDrawer() {
        // On a HomeActivity this hides the loading indicator, and on a NavHelperActivity it sets
        // transparent to false. Any other host is left untouched.
        when (activity) {
            is HomeActivity -> (activity as HomeActivity).hideLoadingIndicator()
            is NavHelperActivity -> (activity as NavHelperActivity).transparent.set(false)
        }
    }

    /**
     * Returns false when the host is not a BaseActivity.
     */
    open fun isActivityFlagSet() : Boolean = (activity as? BaseActivity)?.redirectedToSplash ?: false

    abstract fun getTitle() : String

    abstract fun getLayoutResId() : Int

    fun popBackStack() {
        // With a BaseActivity host this calls initLayout instead of popping. Otherwise it pops the
        // fragment back stack asynchronously.
        if (baseActivity != null) {
            baseActivity?.initLayout()
        } else {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    open fun onDeclineTapped() : Boolean { return false; }

    open fun onDeclineConsumed() : Boolean { return false; }

    fun canGoBack() : Boolean? {
        // For a BaseActivity host this returns shouldShowToolbar. Otherwise it pops the back stack
        // immediately and returns whether anything was popped, or null with no activity. So
        // calling it can itself navigate.
        return if (baseActivity != null) {
            baseActivity?.shouldShowToolbar
        } else {
            activity?.supportFragmentManager?.popBackStackImmediate()
        }
    }

    fun setMenuTextColor(color: Int) {
        // Only the first item of the stored menu is recoloured, by wrapping its whole title in a
        // colour span. getItem(0) needs at least one item in that menu.
        val inviteSummaryMenuItem = menu?.getItem(0)
        if (inviteSummaryMenuItem != null) {
            val spannableString = SpannableString(inviteSummaryMenuItem.title)
            spannableString.setSpan(ForegroundColorSpan(color), 0, spannableString.length, 0)
            inviteSummaryMenuItem.title = spannableString
        }
    }

    open fun setActionBarShown(shown : Boolean) {
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(shown)
    }

    open fun setToolbarElevated(elevated: Boolean) {
        if (Util.isApiAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            // Sets the toolbar elevation to 4 dp when elevated and 0 otherwise, only from Lollipop
            // on, where View elevation exists.
            baseActivity?.toolbar?.elevation = if (elevated) MeasureUtil.dpToPxFloat(4) else 0f
        }
    }

    override fun onPause() {
        super.onPause()

        crashlytics.setCustomKey("previous_screen", this.javaClass.simpleName)
    }

    override fun onResume() {
        super.onResume()

        crashlytics.setCustomKey("current_screen", this.javaClass.simpleName)

        // Every resume turns elevation back on unless a subclass overrides setToolbarElevated.
        setToolbarElevated(true)

        theme?.let {
            baseActivity?.applyTheme(it)
        }
        val title = this.getTitle()

        // This local shadows the baseActivity property and holds the raw activity. Each branch
        // writes the title to that host type's own fields, and only HomeActivity also clears
        // loading.
        val baseActivity = activity

        if (baseActivity is HomeActivity) {
            val baseHomeActivity = baseActivity
            baseHomeActivity.title.set(title)
            baseHomeActivity.toolbarVisible.set(true)
            baseHomeActivity.loading.set(false)
        } else if (baseActivity is NavHelperActivity) {
            val naviBaseActivity = baseActivity
            naviBaseActivity.title.set(title)
            naviBaseActivity.toolbarVisible.set(true)
        } else if (baseActivity is NuxActivity)  {
            baseActivity.toolbar?.setTitle(title)
        }
    }

    val baseActivity: BaseActivity? get() {
        val activity = activity
        return if (activity !is BaseActivity) {
            null
        } else {
            activity
        }
    }

    /**
     * Both helpers act on the first item of the stored menu and do nothing before
     * onCreateOptionsMenu has stored one.
     */
    fun disableMenuItem() {
        menu?.getItem(0)?.isEnabled = false
    }

    fun enableMenuItem() {
        menu?.getItem(0)?.isEnabled = true
    }
}
