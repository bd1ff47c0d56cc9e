/*
 * Binds the Athenex program info layout: the two description texts and the complete button get
 * click listeners that forward to an AthenexProgramInfoFragment held in vm. The constructor maps
 * the views, tags the root with this binding and calls invalidateAll, which sets dirty bit 2 and
 * asks for a rebind. executeBindings then clears the flags and installs the listeners. Setting vm
 * only sets bit 1, which executeBindings ignores, because each click reads vm at the moment it
 * happens.
 */
package com.lorvarex.mango.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.lorvarex.analytics.Analytics
import com.lorvarex.features.athenex.ui.AthenexProgramInfoFragment
import com.lorvarex.globals.enums.Event
import com.lorvarex.mango.R
import com.lorvarex.mango.generated.callback.OnClickListener

open class AthenexProgramInfoFragmentBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : AthenexProgramInfoFragmentBinding(
    component, view, 0,
    os[3] as Button, os[6] as Guideline, os[5] as Guideline, os[4] as Guideline,
    os[2] as TextView, os[1] as TextView
), OnClickListener.Listener {

    // Declared before init so that invalidateAll() there is not overwritten
    @JvmField
    var mDirtyFlags = -1L
    @JvmField
    val rootLayout: ConstraintLayout
    @JvmField
    val mCallback1: View.OnClickListener
    @JvmField
    val mCallback3: View.OnClickListener
    @JvmField
    val mCallback2: View.OnClickListener

    /**
     * Seven views are mapped. sViewsWithIds adds indices 4 to 6, which the primary constructor
     * casts to the three Guideline views.
     */
    constructor(component: DataBindingComponent?, view: View) :
        this(component, view, mapBindings(component, view, 7, null, sViewsWithIds))

    init {
        btAfeCompleteButton.setTag(null as Any?)
        rootLayout = os[0] as ConstraintLayout
        rootLayout.setTag(null as Any?)
        tvAfePermissionDesc.setTag(null as Any?)
        tvAfeSettingsDesc.setTag(null as Any?)
        view.setTag(R.id.dataBinding, this as ViewDataBinding)
        // The numbers passed here are the sourceId values later handed to
        // _internalCallbackOnClick. mCallback1 carries 2 and mCallback2 carries 1, so the field
        // names do not match the ids.
        mCallback1 = OnClickListener(this, 2)
        mCallback3 = OnClickListener(this, 3)
        mCallback2 = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        var variableSet = false
        // Only variable id 2 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (2 == variableId) {
            vm = variableValue as AthenexProgramInfoFragment?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(2)
            super.requestRebind()
            variableSet = true
        }
        return variableSet
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg: View?) {
        val viewModelLocal = vm
        when (sourceId) {
            // Ids 1 and 2 both open a link from the clicked view. Nothing happens while vm is
            // null.
            1 ->
                {

                    if (viewModelLocal != null) {
                        viewModelLocal.openLink(callbackArg!!)
                    }
                }
            2 ->
                {

                    if (viewModelLocal != null) {
                        viewModelLocal.openLink(callbackArg!!)
                    }
                }
            3 ->
                {

                    // The analytics event is captured before the delegate is told that the screen
                    // is complete.
                    if (viewModelLocal != null) {
                        Analytics(Event.TcScheduleHelperInfoScreenSetUpTapped).capture()
                        viewModelLocal.delegate.onComplete()
                    }
                }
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
            mDirtyFlags = 2L
        }
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Only the invalidateAll bit installs the listeners, so they are set once per
        // invalidation.
        if (dirtyFlags and 2L != 0L) {
            btAfeCompleteButton.setOnClickListener(mCallback3)
            tvAfePermissionDesc.setOnClickListener(mCallback1)
            tvAfeSettingsDesc.setOnClickListener(mCallback2)
        }
    }

    companion object {
        // View ids of the guidelines and their binding indices
        @JvmField
        val sViewsWithIds: SparseIntArray?

        init {
            val viewIdValues = SparseIntArray()
            viewIdValues.put(2131296863, 4)
            viewIdValues.put(2131296862, 5)
            viewIdValues.put(2131296861, 6)
            sViewsWithIds = viewIdValues
        }
    }
}
