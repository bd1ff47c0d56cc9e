/*
 * Binds the today-progress screen to a TodayProgressFragment and a ProgressActivityViewModel. The
 * view model's progress, two text sources and schedule list fill the progress bar, two text views
 * and an empty-state toggle. The fragment supplies the schedule adapter and handles the action
 * button. Setting a variable through setVariable, or a value change reported through
 * onFieldChange, only ORs a bit into mDirtyFlags and asks for a rebind; executeBindings later
 * takes and clears the bits under the lock and refreshes only the views those bits cover. Bits:
 * 0x1 progress, 0x2 summaryText, 0x4 progressText, 0x8 scheduleDetails, 0x10 fragment, 0x20 view
 * model, 0x40 full invalidation.
 */
package com.lorvarex.mango.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.databinding.setRecyclerAdapter
import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.features.progress.ui.adapters.TodayScheduleAdapter
import com.lorvarex.features.progress.ui.fragments.TodayProgressFragment
import com.lorvarex.features.progress.viewmodels.ProgressActivityViewModel
import com.lorvarex.mango.R
import com.lorvarex.mango.generated.callback.OnClickListener
import com.lorvarex.struct.SchedulableProgress
import com.lorvarex.ui.views.ProgressBarView

class FragmentTodayProgressBindingImpl : FragmentTodayProgressBinding, OnClickListener.Listener {
    /**
     * Pending-change bits, read and written only inside synchronized(this). It starts with every
     * bit set, but the constructor's invalidateAll replaces that with 0x40.
     */
    var mDirtyFlags: Long = -1

    val mRootLayout: ConstraintLayout

    val mContainerLayout: LinearLayout
    val mActionButton: Button
    val mScrollView: NestedScrollView
    val mProgressTextView: TextView
    val mSubtitleText: TextView
    /**
     * Click listener for the action button, built once in the constructor; clicks reach
     * _internalCallbackOnClick with source id 1.
     */
    val mCallback5: View.OnClickListener?

    constructor(component: DataBindingComponent?, view: View) : this(component, view, mapBindings(
        component, view, 10,
        null, sViewsWithIds
    ))

    /**
     * The 4 passed to super is the number of observed local fields, matching slots 0 to 3 in
     * onFieldChange. Bindings indexes 5, 8, 6 and 9 become the base class's progressBar, a
     * ConstraintLayout, recyclerView and a TextView.
     */
    private constructor(
        component: DataBindingComponent?, view: View,
        bindings: Array<Any>
    ) : super(
        component, view, 4,
        bindings[5] as ProgressBarView,
        bindings[8] as ConstraintLayout,
        bindings[6] as RecyclerView,
        bindings[9] as TextView
    ) {
        // Each claimed view has its layout tag cleared once mapBindings has used it to locate the
        // view.
        progressBar.setTag(null)
        mRootLayout = bindings[0] as ConstraintLayout
        mRootLayout.setTag(null)
        mContainerLayout = bindings[1] as LinearLayout
        mContainerLayout.setTag(null)
        mActionButton = bindings[2] as Button
        mActionButton.setTag(null)
        mScrollView = bindings[3] as NestedScrollView
        mScrollView.setTag(null)
        mProgressTextView = bindings[4] as TextView
        mProgressTextView.setTag(null)
        mSubtitleText = bindings[7] as TextView
        mSubtitleText.setTag(null)
        recyclerView.setTag(null)
        // Stores this binding on the root view so it can be looked up from that view later.
        view.setTag(R.id.dataBinding, this)
        mCallback5 = OnClickListener(this, 1)
        // Marks everything dirty so the first executeBindings binds every view.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because every mask tested in executeBindings includes 0x40,
            // so this bit alone rebinds all views.
            mDirtyFlags = 64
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

    /**
     * Accepts only variable ids 2 (fragment, bit 0x10) and 8 (view model, bit 0x20). Any other id
     * leaves state untouched and returns false, so the caller can tell the variable does not
     * belong to this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (2 == variableId) {
            this.mProgressFragment = variable as TodayProgressFragment?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            notifyPropertyChanged(2)
            requestRebind()
        } else if (8 == variableId) {
            this.mProgressViewModel = variable as ProgressActivityViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            notifyPropertyChanged(8)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * localFieldId is the slot given to the registration calls in executeBindings: 0 progress, 1
     * summaryText, 2 progressText, 3 scheduleDetails. Returning true means a bit was set and a
     * rebind is needed.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as MutableLiveData<*>?
                return onChangeViewModelProgress(fieldId)
            }
            1 -> {
                `object` as ObservableField<*>?
                return onChangeViewModelTitle(fieldId)
            }
            2 -> {
                `object` as LiveData<*>?
                return onChangeViewModelSchedule(fieldId)
            }
            3 -> {
                `object` as MutableLiveData<*>?
                return onChangeViewModelEmptyState(fieldId)
            }
        }
        return false
    }

    fun onChangeViewModelProgress(fieldId: Int): Boolean {
        // Only fieldId 0, a change of the whole value, dirties the binding; any other field id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelSchedule(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelEmptyState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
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
        val progressFragment: TodayProgressFragment? = this.mProgressFragment
        val progressViewModel: ProgressActivityViewModel? = this.mProgressViewModel
        // Example: setting only the fragment leaves dirtyFlags at 0x10, which matches 0x50 so the
        // adapter is read, while 0x6f does not match and none of the view model's values are
        // touched.
        val progressFragmentScheduleAdapter: TodayScheduleAdapter? =
            if (dirtyFlags and 0x50L != 0L && progressFragment != null) progressFragment.scheduleAdapter else null
        var progressViewModelProgressGetValue: SchedulableProgress? = null
        var progressViewModelSummaryTextGetValue: String? = null
        var progressViewModelTitleGetValue: String? = null
        var androidxDatabindingViewDataBindingSafeUnboxProgressViewModelEmptyState = false

        // 0x6f covers bits 0x1, 0x2, 0x4, 0x8, 0x20 and 0x40, so the view-model reads below are
        // skipped when only the fragment changed.
        if (dirtyFlags and 0x6fL != 0L) {
            if (dirtyFlags and 0x61L != 0L) {
                val progressViewModelProgress = progressViewModel?.progress
                // Registering again on each pass moves the observer to the current view model's
                // LiveData, or drops it when the view model is null.
                updateLiveDataRegistration(0, progressViewModelProgress)
                progressViewModelProgressGetValue = progressViewModelProgress?.value as SchedulableProgress?
            }
            if (dirtyFlags and 0x62L != 0L) {
                val progressViewModelTitle = progressViewModel?.summaryText
                // summaryText is an ObservableField, so it goes through updateRegistration and
                // get() rather than the LiveData path.
                updateRegistration(1, progressViewModelTitle)
                progressViewModelTitleGetValue = progressViewModelTitle?.get() as String?
            }
            if (dirtyFlags and 0x64L != 0L) {
                val progressViewModelProgressText = progressViewModel?.progressText
                updateLiveDataRegistration(2, progressViewModelProgressText)
                progressViewModelSummaryTextGetValue = progressViewModelProgressText?.value
            }
            if (dirtyFlags and 0x68L != 0L) {
                val schedule = progressViewModel?.scheduleDetails
                updateLiveDataRegistration(3, schedule)
                val progressScheduleObservableListGetValue = schedule?.value as List<*>?
                if (progressScheduleObservableListGetValue != null) {
                    // A null list leaves the flag false, so a missing schedule shows the scroll
                    // view rather than the empty-state container; only an empty list sets it true.
                    androidxDatabindingViewDataBindingSafeUnboxProgressViewModelEmptyState = progressScheduleObservableListGetValue.isEmpty()
                }

                // record which visibility branch was taken
                if (androidxDatabindingViewDataBindingSafeUnboxProgressViewModelEmptyState) {
                    dirtyFlags = dirtyFlags or 0x100L
                    dirtyFlags = dirtyFlags or 0x400L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                    dirtyFlags = dirtyFlags or 0x200L
                }
            }
        }

        if (dirtyFlags and 0x61L != 0L) {
            val progressBar = this.progressBar
            // With no progress value the bar keeps whatever it last showed.
            if (progressViewModelProgressGetValue != null) {
                val progressBarProgress = progressViewModelProgressGetValue.currentProgress
                val progressBarMax = progressViewModelProgressGetValue.maxProgress
                progressBar.progress = progressBarProgress
                // The minimum is pinned to 0 and animation is switched off on each pass, then the
                // view is redrawn with the new values.
                progressBar.minProgress = 0
                progressBar.maxProgress = progressBarMax
                progressBar.progressColor = ContextCompat.getColor(progressBar.context, 2131099805)
                progressBar.animated = false
                progressBar.invalidate()
            }
        }
        if (dirtyFlags and 0x68L != 0L) {
            // Example: scheduleDetails holding an empty list makes the container VISIBLE and the
            // scroll view GONE, while a non-empty or null list does the opposite.
            this.mContainerLayout.setVisibility(if (androidxDatabindingViewDataBindingSafeUnboxProgressViewModelEmptyState) View.VISIBLE else View.GONE)
            this.mScrollView.setVisibility(if (androidxDatabindingViewDataBindingSafeUnboxProgressViewModelEmptyState) View.GONE else View.VISIBLE)
        }
        if (dirtyFlags and 0x40L != 0L) {
            // Attached only on full invalidation. The listener reads mProgressFragment at click
            // time, so swapping the fragment needs no new listener.
            this.mActionButton.setOnClickListener(mCallback5)
        }
        if (dirtyFlags and 0x64L != 0L) {
            TextViewBindingAdapter.setText(this.mProgressTextView, progressViewModelSummaryTextGetValue)
        }
        if (dirtyFlags and 0x62L != 0L) {
            TextViewBindingAdapter.setText(this.mSubtitleText, progressViewModelTitleGetValue)
        }
        if (dirtyFlags and 0x50L != 0L) {
            // A null fragment, or a pass where 0x50 did not match, hands a null adapter here.
            setRecyclerAdapter(this.recyclerView, progressFragmentScheduleAdapter)
        }
    }

    // Listener Stub Implementations
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        // localize variables for thread safety
        val progressFragment: TodayProgressFragment? = this.mProgressFragment

        // sourceId is ignored because only one callback exists. Without a fragment nothing
        // happens. Otherwise navigation runs whatever the activity is, and addMedicationRequested
        // is set first only when the activity is a HomeActivity.
        if (progressFragment != null) {
            val progressFragmentActivity: FragmentActivity? = progressFragment.getActivity()

            if (progressFragmentActivity is HomeActivity) {
                val addMedicationRequested: ObservableBoolean? = progressFragmentActivity.addMedicationRequested
                if (addMedicationRequested != null) {
                    addMedicationRequested.set(true)
                }
            }

            NavHostFragment.findNavController(progressFragment).navigate(R.id.action_home_medication_listing, null, null)
        }
    }
    companion object {

        /**
         * Views that have ids but no binding expressions, stored at fixed indexes of the bindings
         * array: scroll_view at 8 and subtitle_text at 9, the slots the private constructor passes
         * to super.
         */
        val sViewsWithIds: SparseIntArray?
        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds!!.put(R.id.scroll_view, 8)
            sViewsWithIds.put(R.id.subtitle_text, 9)
        }
    }
}
