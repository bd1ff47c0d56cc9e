/*
 * Binds the demo summary layout: the summary text follows the demoSummary LiveData of a
 * DemoMenuViewModel, and the action button finishes onboarding through a DemoSummaryFragment. The
 * single observed slot 0 feeds onFieldChange, which marks bit 1. Setting the fragment marks bit 2,
 * setting the view model marks bit 4 and invalidateAll marks bit 8. executeBindings clears the
 * flags, reads the text again when bit 1, 4 or 8 is set, and installs the listener only on bit 8.
 */
package com.lorvarex.mango.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.features.demo.ui.DemoSummaryFragment
import com.lorvarex.features.demo.viewmodels.DemoMenuViewModel
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Role
import com.lorvarex.globals.enums.community.OnboardingState
import com.lorvarex.mango.R
import com.lorvarex.mango.generated.callback.OnClickListener
import com.lorvarex.struct.Session

open class FragmentDemoSummaryBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : FragmentDemoSummaryBinding(
    component, view, 1,
    os[5] as TextView, os[8] as TextView, os[11] as TextView, os[2] as Button,
    os[3] as TextView, os[4] as LinearLayout, os[7] as LinearLayout, os[10] as LinearLayout,
    os[6] as TextView, os[9] as TextView, os[1] as TextView
), OnClickListener.Listener {

    // Declared before init so that invalidateAll() there is not overwritten
    @JvmField
    var mDirtyFlags = -1L
    @JvmField
    val clDemoSummaryOuterRoot: ConstraintLayout
    @JvmField
    val mCallback7: View.OnClickListener

    /**
     * Twelve views are mapped, and sViewsWithIds supplies indices 3 to 11.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, mapBindings(component, view, 12, null, sViewsWithIds))

    init {
        this.btDemoSummaryAction.setTag(null as Any?)
        clDemoSummaryOuterRoot = os[0] as ConstraintLayout
        this.clDemoSummaryOuterRoot.setTag(null as Any?)
        this.tvDemoSummary.setTag(null as Any?)
        view.setTag(R.id.dataBinding, this as ViewDataBinding)
        // The one click callback carries id 1, but _internalCallbackOnClick behaves the same for
        // any id.
        mCallback7 = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        // The fragment sets bit 2, which executeBindings never reads. The click handler looks the
        // fragment up at click time.
        if (2 == variableId) {
            this.menuSummaryFragment = variableValue as DemoSummaryFragment?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 2
            }
            notifyPropertyChanged(2)
            super.requestRebind()
        } else {
            // Any id other than 2 or 8 is rejected with false.
            if (8 != variableId) {
                return false
            }
            this.menuViewModel = variableValue as DemoMenuViewModel?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 4
            }
            notifyPropertyChanged(8)
            super.requestRebind()
        }
        return true
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        // With no fragment set, a click does nothing.
        val fragmentLocal = this.menuSummaryFragment

        if (fragmentLocal != null) {
            // The completion event is captured first, with the fragment's activation code. Then
            // the session role becomes DEMO and the delegate completes. Only after that is
            // OnboardingState.Refresh posted to the user's onboarding LiveData.
            Analytics(Event.TcOnboardingCompletionDoneTapped).withHubActivationCode(fragmentLocal.activationCode).capture()
            Session.role = Role.DEMO
            fragmentLocal.delegate.onComplete()
            MangoORM.getUser().getOnboardingStateMutableLiveData().postValue(OnboardingState.Refresh)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // The binding stays pending until executeBindings clears every bit.
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8
        }
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // Only slot 0, the demoSummary registration, is observed, and a fieldId other than 0 is
        // ignored.
        when (localFieldId) {
            0 ->
                {
                    return onDemoSummaryChanged(fieldId)
                }
        }
        return false
    }

    fun onDemoSummaryChanged(fieldId: Int): Boolean {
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

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModelLocal = this.menuViewModel
        var viewModelDemoSummaryGet: String? = null
        // 0xD is bits 1, 4 and 8. For example, setting only the fragment leaves the flags at 2, so
        // summaryFlags is 0 and the text is not touched.
        val summaryFlags = dirtyFlags and 0xDL

        if (summaryFlags != 0L) {
            val viewModelDemoSummary = viewModelLocal?.demoSummary
            // This registers slot 0 again on the current view model's LiveData, so later summary
            // changes mark bit 1 once more.
            updateLiveDataRegistration(0, viewModelDemoSummary)
            if (viewModelDemoSummary != null) {
                viewModelDemoSummaryGet = viewModelDemoSummary.value
            }
        }
        if (dirtyFlags and 0x8L != 0L) {
            this.btDemoSummaryAction.setOnClickListener(mCallback7)
        }
        if (summaryFlags != 0L) {
            // The text is set even when the value is null, so a missing view model or summary
            // passes null through to the text adapter.
            TextViewBindingAdapter.setText(this.tvDemoSummary, viewModelDemoSummaryGet)
        }
    }

    companion object {
        // View ids mapped to their binding indices
        @JvmField
        val sViewsWithIds: SparseIntArray?

        init {
            val viewsWithIds = SparseIntArray()
            viewsWithIds.put(2131296881, 3)
            viewsWithIds.put(2131297015, 4)
            viewsWithIds.put(2131296442, 5)
            viewsWithIds.put(2131297319, 6)
            viewsWithIds.put(2131297016, 7)
            viewsWithIds.put(2131296443, 8)
            viewsWithIds.put(2131297320, 9)
            viewsWithIds.put(2131297017, 10)
            viewsWithIds.put(2131296444, 11)
            sViewsWithIds = viewsWithIds
        }
    }
}
