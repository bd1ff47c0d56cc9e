/*
 * Adds a mainActivity accessor that is null unless the host is a BaseActivity.
 */
package com.lorvarex.ui.fragments.dialog

import com.lorvarex.ui.activities.BaseActivity

abstract class MainDialogFragment: BaseDialogFragment() {

    val mainActivity: BaseActivity?
        get() = activity as? BaseActivity
}
