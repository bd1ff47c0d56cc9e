/*
 * Binds the demo menu layout to a DemoMenuViewModel and a DemoMenuFragment. A click on the start
 * button relaunches through SplashActivity, and the two other buttons post LOADING and submit a
 * SeedDemoTask. executeBindings reads the demoBody text and the pageState and registers both
 * LiveData, so their changes come back through onFieldChange as dirty bits. It then shows either
 * the first layout or the spinner. The bits in mDirtyFlags are 1 for demoBody, 2 for pageState, 4
 * for menuFragment, 8 for menuViewModel and 16 for invalidateAll.
 */
package com.lorvarex.mango.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.demo.mappers.SeedDemoTask
import com.lorvarex.domain.MangoORM
import com.lorvarex.features.demo.ui.DemoMenuFragment
import com.lorvarex.features.demo.viewmodels.DemoMenuViewModel
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.PageState
import com.lorvarex.mango.R
import com.lorvarex.mango.generated.callback.OnClickListener
import com.lorvarex.ui.activities.SplashActivity
import com.lorvarex.util.Util

/**
 * Two observed fields: slot 0 is demoBody and slot 1 is pageState.
 */
open class FragmentDemoMenuBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : FragmentDemoMenuBinding(
    component, view, 2,
    os[4] as Button, os[5] as Button, os[3] as Button, os[7] as ImageView,
    os[6] as ProgressBar, os[1] as TextView, os[8] as TextView
), OnClickListener.Listener {

    // Declared before init so that invalidateAll() there is not overwritten
    @JvmField
    var mDirtyFlags = -1L
    @JvmField
    val scrollView: ScrollView
    @JvmField
    val senDemoMenuFirstLayout: LinearLayout
    @JvmField
    val mCallback4: View.OnClickListener
    @JvmField
    val mCallback6: View.OnClickListener
    @JvmField
    val mCallback5: View.OnClickListener

    /**
     * Nine views are mapped. The two extra ids fill indices 7 and 8, the ImageView and the last
     * TextView passed to the base class.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, mapBindings(component, view, 9, null, sViewsWithIds))

    init {
        this.btReset.setTag(null as Any?)
        this.btSecondaryAction.setTag(null as Any?)
        this.btStart.setTag(null as Any?)
        scrollView = os[0] as ScrollView
        this.scrollView.setTag(null as Any?)
        senDemoMenuFirstLayout = os[2] as LinearLayout
        this.senDemoMenuFirstLayout.setTag(null as Any?)
        this.pbLoadingSpinner.setTag(null as Any?)
        this.tvDemoDescription.setTag(null as Any?)
        view.setTag(R.id.dataBinding, this as ViewDataBinding)
        // The ids are 1 for mCallback4 on btStart, 2 for mCallback5 on btReset and 3 for
        // mCallback6 on btSecondaryAction, as wired in executeBindings.
        mCallback4 = OnClickListener(this, 1)
        mCallback6 = OnClickListener(this, 3)
        mCallback5 = OnClickListener(this, 2)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        // Setting menuFragment marks bit 4, which no branch of executeBindings reads. The click
        // handler reads the field when a click arrives.
        if (2 == variableId) {
            this.menuFragment = variableValue as DemoMenuFragment?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 4
            }
            notifyPropertyChanged(2)
            super.requestRebind()
        } else {
            // Id 8 stores the view model and marks bit 8, which refreshes both the text and the
            // visibility. Any id other than 2 or 8 returns false.
            if (8 != variableId) {
                return false
            }
            this.menuViewModel = variableValue as DemoMenuViewModel?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 8
            }
            notifyPropertyChanged(8)
            super.requestRebind()
        }
        return true
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        when (sourceId) {
            1 ->
                {
                    val fragmentLocal = this.menuFragment
                    if (fragmentLocal != null) {
                        // The intent gets the first program's activation code under demo_ac, or
                        // null when the user has no programs, before Mango.wipeApp() runs.
                        val intent = Intent(fragmentLocal.requireContext(), SplashActivity::class.java)
                        fragmentLocal.getViewModel()
                        val programs = MangoORM.getUser().getPrograms()
                        val program = programs.firstOrNull()
                        intent.putExtra("demo_ac", program?.activationCode)
                        Mango.wipeApp()
                        fragmentLocal.startActivity(intent)
                        // The hosting activity is finished after the splash activity is started,
                        // and only when getActivity() returns a non-null activity.
                        val activity = fragmentLocal.getActivity()
                        if (activity != null) {
                            activity.finish()
                        }
                    }
                }
            2 ->
                {
                    val viewModelLocal = this.menuViewModel
                    if (viewModelLocal != null) {
                        // postValue marks the page LOADING. Through the pageState registration
                        // this sets bit 2, and the rebind hides the menu layout and shows the
                        // spinner.
                        viewModelLocal.pageState.postValue(PageState.LOADING)
                        Util.submitTask(SeedDemoTask(3, viewModelLocal))
                    }
                }
            3 ->
                {
                    val viewModelLocal = this.menuViewModel
                    if (viewModelLocal != null) {
                        viewModelLocal.pageState.postValue(PageState.LOADING)
                        // Works the same as the reset button, but the task is created with 45
                        // instead of 3.
                        Util.submitTask(SeedDemoTask(45, viewModelLocal))
                    }
                }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16
        }
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // localFieldId is the slot given to updateLiveDataRegistration. An unknown slot, or a
        // fieldId other than 0 inside a handler, is ignored.
        when (localFieldId) {
            0 ->
                {
                    return onDemoTitleChanged(fieldId)
                }
            1 ->
                {
                    return onViewModelPageState(fieldId)
                }
        }
        return false
    }

    /**
     * Handles slot 0, the demoBody LiveData, and marks bit 1 so the description text is read
     * again.
     */
    fun onDemoTitleChanged(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Handles slot 1, the pageState LiveData, and marks bit 2 so both visibilities are recomputed.
     */
    fun onViewModelPageState(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    this.mDirtyFlags = this.mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModelLocal = this.menuViewModel
        var viewModelDemoTitleGet: String? = null
        var readyVisibility = 0
        var loadingVisibility = 0

        // 0x1B is bits 1, 2, 8 and 16. 0x19 drops pageState for the text and 0x1A drops demoBody
        // for the visibility. Each LiveData is therefore read again only when it changed, when the
        // view model changed or after invalidateAll.
        if (dirtyFlags and 0x1BL != 0L) {
            if (dirtyFlags and 0x19L != 0L) {
                val viewModelDemoTitle = viewModelLocal?.demoBody
                // Registering points slot 0 at the current view model's LiveData, or clears the
                // slot when the view model is null.
                updateLiveDataRegistration(0, viewModelDemoTitle)
                if (viewModelDemoTitle != null) {
                    viewModelDemoTitleGet = viewModelDemoTitle.value
                }
            }
            if (dirtyFlags and 0x1AL != 0L) {
                val viewModelPageState = viewModelLocal?.pageState
                updateLiveDataRegistration(1, viewModelPageState)
                val pageState = viewModelPageState?.value
                val loading = pageState == PageState.LOADING
                val ready = pageState == PageState.READY
                if (dirtyFlags and 0x1AL != 0L) {
                    dirtyFlags = dirtyFlags or if (loading) 256L else 128L
                }
                if (dirtyFlags and 0x1AL != 0L) {
                    dirtyFlags = dirtyFlags or if (ready) 64L else 32L
                }
                // Visibility 0 is VISIBLE. For example, LOADING gives the spinner 0 and the layout
                // GONE, READY gives the reverse, and any other or null state hides both.
                loadingVisibility = if (loading) 0 else View.GONE
                if (!ready) {
                    readyVisibility = View.GONE
                }
            }
        }
        // The listeners are installed only on the invalidateAll bit.
        if (dirtyFlags and 0x10L != 0L) {
            this.btReset.setOnClickListener(mCallback5)
            this.btSecondaryAction.setOnClickListener(mCallback6)
            this.btStart.setOnClickListener(mCallback4)
        }
        if (dirtyFlags and 0x1AL != 0L) {
            this.senDemoMenuFirstLayout.setVisibility(readyVisibility)
            this.pbLoadingSpinner.setVisibility(loadingVisibility)
        }
        if (dirtyFlags and 0x19L != 0L) {
            TextViewBindingAdapter.setText(this.tvDemoDescription, viewModelDemoTitleGet)
        }
    }

    companion object {
        // View ids mapped to their binding indices
        @JvmField
        val sViewsWithIds: SparseIntArray?

        init {
            val viewsWithIds = SparseIntArray()
            viewsWithIds.put(2131296998, 7)
            viewsWithIds.put(2131297720, 8)
            sViewsWithIds = viewsWithIds
        }
    }
}
