/*
 * Base class for screens that refresh the host's toolbar on every resume. It marks the host as
 * transparent, sets the title and up arrow and applies the fragment's theme if it has one. On
 * start it also sets the loading flag of a HomeActivity host.
 */
package com.lorvarex.ui.fragments

import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.features.home.ui.activities.NavHelperActivity
import com.lorvarex.ui.activities.BaseActivity

abstract class MainFragment : BaseFragment() {
    open val baseActivity2: BaseActivity?
        get() = activity  as? BaseActivity

    open fun updateToolbar() {
        (activity as? HomeActivity)?.run {
            transparent.set(true)
        } ?: (activity as? NavHelperActivity)?.run {
            transparent.set(true)
        }

        baseActivity2?.title = getTitle()

        baseActivity2 ?.run {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // A null theme leaves the host's current theme unchanged.
        theme?.let {
            baseActivity?.applyTheme(it)
        }
    }

    override fun onResume() {
        super.onResume()
        updateToolbar()
    }

    override fun onStart() {
        super.onStart()
        (activity as? HomeActivity)?.run {
            loading?.set(true)
        }
    }
}
