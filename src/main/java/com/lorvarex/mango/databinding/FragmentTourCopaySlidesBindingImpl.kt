/*
 * Binds the copay tour slide layout to a TourCopaySlidesFragment. The fragment's lastPageReached
 * flag decides whether the action button is visible, and a click on the button calls the
 * fragment's nuxDelegate.onComplete(). Changes are recorded as bits in mDirtyFlags (0x1 flag
 * changed, 0x2 fragment set, 0x4 full invalidation) and applied later by executeBindings, which
 * clears them under the lock.
 */
package com.lorvarex.mango.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import com.lorvarex.features.flows.TourCopaySlidesFragment
import com.lorvarex.mango.R
import com.lorvarex.mango.generated.callback.OnClickListener

class FragmentTourCopaySlidesBindingImpl : FragmentTourCopaySlidesBinding, OnClickListener.Listener {
    var mDirtyFlags: Long = -1

    val mRootLayout: ConstraintLayout
    /**
     * Created once in the constructor; clicks arrive at _internalCallbackOnClick with source id 1.
     */
    val mCallback6: View.OnClickListener?

    constructor(component: DataBindingComponent?, view: View) : this(component, view, mapBindings(
        component, view, 3,
        null, sViewsWithIds
    ))

    /**
     * One observed local field, slot 0, for lastPageReached. bindings[1] becomes the base class's
     * actionButton and bindings[2] the divider view.
     */
    private constructor(
        component: DataBindingComponent?, view: View,
        bindings: Array<Any>
    ) : super(
        component, view, 1,
        bindings[1] as Button,
        bindings[2] as View
    ) {
        actionButton.setTag(null)
        mRootLayout = bindings[0] as ConstraintLayout
        mRootLayout.setTag(null)
        view.setTag(R.id.dataBinding, this)
        mCallback6 = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 2 is accepted, setting bit 0x2; other ids return false.
        if (2 == variableId) {
            this.mFragment = variable as TourCopaySlidesFragment?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(2)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as ObservableBoolean?
                return onChangeViewModelVisible(fieldId)
            }
        }
        return false
    }

    fun onChangeViewModelVisible(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var viewVisible = 0
        val fragment: TourCopaySlidesFragment? = this.mFragment
        var viewModelVisible: ObservableBoolean? = null


        if (dirtyFlags and 0x7L != 0L) {

            if (fragment != null) {
                viewModelVisible = fragment.lastPageReached
            }
            // Registers on the current fragment's flag, or clears slot 0 when there is no fragment
            // or flag.
            updateRegistration(0, viewModelVisible)

            var viewModelVisibleGettrue = false
            if (viewModelVisible != null) {
                viewModelVisibleGettrue = viewModelVisible.get()
            }

            if (dirtyFlags and 0x7L != 0L) {
                dirtyFlags = if (viewModelVisibleGettrue)
                    dirtyFlags or 0x10L
                else
                    dirtyFlags or 0x8L
            }

            // the button is only shown once the flag is set
            viewVisible = if (viewModelVisibleGettrue)
                // 0x0 and 0x4 are View.VISIBLE and View.INVISIBLE, so a false or missing flag
                // hides the button but keeps its space in the layout.
                0x0
            else
                0x4
        }

        if (dirtyFlags and 0x7L != 0L) {
            this.actionButton.setVisibility(viewVisible)
        }
        if (dirtyFlags and 0x4L != 0L) {
            // Set only on full invalidation, since the callback reads mFragment at click time.
            this.actionButton.setOnClickListener(mCallback6)
        }
    }

    // Listener Stub Implementations
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        // localize variables for thread safety
        val fragment: TourCopaySlidesFragment? = this.mFragment

        // A click before any fragment is set does nothing.
        if (fragment != null) {
            fragment.nuxDelegate.onComplete()
        }
    }
    companion object {

        /**
         * The divider has an id but no binding, so it is stored at index 2 for the constructor to
         * pass to super.
         */
        val sViewsWithIds: SparseIntArray?
        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds!!.put(R.id.divider, 2)
        }
    }
}
