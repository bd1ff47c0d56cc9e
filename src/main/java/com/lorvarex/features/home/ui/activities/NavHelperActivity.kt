/*
 * Shows one fragment handed over by HomeActivity and closes itself when its own back stack runs
 * out. onCreate takes the fragment from MangoApp.instance.currentFragment, displays it with
 * displayFragment and clears the field so it is not shown twice. Up, back, initLayout and
 * shouldShowToolbar each finish the activity when the back stack holds one entry or fewer.
 */
package com.lorvarex.features.home.ui.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.ui.activities.BaseMangoActivity

class NavHelperActivity : BaseMangoActivity() {

    // Read by the activity_helper_nav binding: header text and colour, inbox flow, overlay.
    @JvmField var isFlowInbox = ObservableBoolean(false)
    @JvmField var headerText = ObservableField<String>()
    @JvmField var headerTextColor = ObservableInt()
    @JvmField var overlayVisible = ObservableBoolean(false)

    override val contentLayoutId: Int
        get() = R.layout.activity_helper_nav

    override val coordinatorLayout: CoordinatorLayout
        get() = findViewById(R.id.notifications_layout)

    override val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    override val fragmentLayoutView: View
        get() = findViewById(R.id.fragment_layout)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        (application as? MangoApp)?.component?.inject(this)
        if (redirectedToSplash) {
            return
        }
        crashlytics.log("BaseMangoActivity onCreate")
        val fragment = MangoApp.instance.currentFragment
        // A null field means nothing was handed over, and the activity then shows no fragment from
        // it.
        if (fragment != null) {
            setFragmentWithAnimation(fragment, 3)
            MangoApp.instance.currentFragment = null
        }
    }

    /**
     * Here initViews ends the activity instead of building views.
     */
    override fun initViews() {
        finish()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (
            item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                // At one entry or fewer, Up finishes the activity. Otherwise the base back
                // handling removes the top entry.
                if (supportFragmentManager.backStackEntryCount <= 1) {
                    finish()
                } else {
                    super.onBackPressed()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setFragmentWithAnimation(fragment: Fragment, anim: Int) {
        displayFragment(fragment, anim, false)
    }

    override fun initLayout() {
        if (supportFragmentManager.backStackEntryCount <=  1)
            finish()
        else
            supportFragmentManager.popBackStack()
    }

    /**
     * Reading this property has side effects. At one entry or fewer it finishes the activity and
     * yields true. Otherwise it pops the top entry synchronously and yields whether anything was
     * popped.
     */
    override val shouldShowToolbar: Boolean get() {
        return if (supportFragmentManager.backStackEntryCount <=  1) {
            finish()
            true
        } else { supportFragmentManager.popBackStackImmediate() }
    }

    /**
     * At one entry or fewer, finish() is called and super.onBackPressed still runs after it.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        }
        super.onBackPressed()
    }
}
