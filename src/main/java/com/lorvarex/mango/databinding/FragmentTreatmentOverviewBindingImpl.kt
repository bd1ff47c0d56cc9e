/*
 * Binds the treatment overview screen to a TreatmentOverviewFragment and a
 * TreatmentOverviewViewModel. The view model's tab titles drive a TabLayoutMediator that links the
 * fragment's tab layout to the pager. Its badgeCount is passed to the content layout's
 * setBackgroundColor, and the action button opens a browser destination through
 * OnClickListenerImpl. Bits in mDirtyFlags mark what changed (0x1 tabTitles, 0x2 badgeCount, 0x4
 * fragment, 0x8 view model, 0x10 full invalidation); executeBindings clears them under the lock
 * and reruns only the matching blocks.
 */
package com.lorvarex.mango.databinding

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.TabTitleBinder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lorvarex.features.home.ui.fragments.TreatmentOverviewFragment
import com.lorvarex.features.home.viewmodels.TreatmentOverviewViewModel
import com.lorvarex.mango.R
import com.lorvarex.util.StringUtil

class FragmentTreatmentOverviewBindingImpl : FragmentTreatmentOverviewBinding {
    var mDirtyFlags: Long = -1

    val mRootLayout: ConstraintLayout
    /**
     * Reused across passes, so the button keeps one listener object whose target view model is
     * swapped in place.
     */
    var mViewModelOnClickOpenWebsite: FragmentTreatmentOverviewBindingImpl.OnClickListenerImpl? = null
    /**
     * The mediator currently attached to the pager, kept so the next rebind can detach it before
     * attaching a replacement.
     */
    private var mTabMediator: TabLayoutMediator? = null

    constructor(component: DataBindingComponent?, view: View) : this(component, view, mapBindings(
        component, view, 7,
        null, sViewsWithIds
    ))

    /**
     * Two observed local fields: slot 0 for tabTitles and slot 1 for badgeCount. The bindings
     * indexes map to the base class's button, content layout, banner image, tabs, tab title and
     * pager.
     */
    private constructor(
        component: DataBindingComponent?, view: View,
        bindings: Array<Any>
    ) : super(
        component, view, 2,
        bindings[2] as Button,
        bindings[1] as ConstraintLayout,
        bindings[4] as ImageView,
        bindings[6] as TabLayout,
        bindings[5] as TextView,
        bindings[3] as ViewPager2
    ) {
        actionButton.setTag(null)
        contentLayout.setTag(null)
        mRootLayout = bindings[0] as ConstraintLayout
        mRootLayout.setTag(null)
        overviewPager.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x10 is part of every mask tested in executeBindings, so it alone rebinds
            // everything.
            mDirtyFlags = 16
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
     * Id 2 sets the fragment (bit 0x4) and id 8 the view model (bit 0x8); any other id returns
     * false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (2 == variableId) {
            this.mFragment = variable as TreatmentOverviewFragment?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            notifyPropertyChanged(2)
            requestRebind()
        } else if (8 == variableId) {
            this.mViewModel = variable as TreatmentOverviewViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            notifyPropertyChanged(8)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as LiveData<*>?
                return onChangeViewModelItems(fieldId)
            }
            1 -> {
                `object` as MediatorLiveData<*>?
                return onChangeViewModelBanner(fieldId)
            }
        }
        return false
    }

    fun onChangeViewModelItems(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelBanner(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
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
        var viewModelBannerGetValue: Int? = null
        var viewModelItemsGetValue: List<String>? = null
        val fragment: TreatmentOverviewFragment? = this.mFragment
        var androidxDatabindingViewDataBindingSafeUnboxViewModelBadgeCount = 0
        var viewModelViewModelOnClickOpenWebsite: OnClickListenerImpl? = null
        var tabLayout: TabLayout? = null
        val viewModel: TreatmentOverviewViewModel? = this.mViewModel

        // 0x1d is full invalidation, view model, fragment or tabTitles. The badge bit 0x2 is left
        // out, so a badge change alone does not rebuild the tabs.
        if (dirtyFlags and 0x1dL != 0L) {

            if (fragment != null) {
                // the tab layout is looked up in the fragment's own view
                val fragmentView = fragment.view
                val tabsView: View? = fragmentView?.findViewById<View>(R.id.tabs)
                tabLayout = tabsView as TabLayout
            }
        }
        if (dirtyFlags and 0x1dL != 0L) {

            val viewModelItems = viewModel?.tabTitles
            updateLiveDataRegistration(0, viewModelItems)

            viewModelItemsGetValue = viewModelItems?.value
        }
        if (dirtyFlags and 0x18L != 0L) {
            // With no view model the local stays null, so the button's click listener is cleared
            // below.
            if (viewModel != null) {

                if (mViewModelOnClickOpenWebsite == null) {
                    mViewModelOnClickOpenWebsite = OnClickListenerImpl()
                }
                mViewModelOnClickOpenWebsite!!.value = viewModel
                viewModelViewModelOnClickOpenWebsite = mViewModelOnClickOpenWebsite
            }
        }

        if (dirtyFlags and 0x1aL != 0L) {

            val viewModelBanner = viewModel?.badgeCount
            updateLiveDataRegistration(1, viewModelBanner)

            // safeUnbox below turns a null badge count into 0.
            viewModelBannerGetValue = viewModelBanner?.value as Int?

            androidxDatabindingViewDataBindingSafeUnboxViewModelBadgeCount = ViewDataBinding.safeUnbox(
                viewModelBannerGetValue)
        }

        if (dirtyFlags and 0x18L != 0L) {
            this.actionButton.setOnClickListener(viewModelViewModelOnClickOpenWebsite)
        }
        if (dirtyFlags and 0x1aL != 0L) {
            this.contentLayout.setBackgroundColor(androidxDatabindingViewDataBindingSafeUnboxViewModelBadgeCount)
        }
        if (dirtyFlags and 0x1dL != 0L) {
            // Needs a non-null tab layout and items list whenever these bits are set. Each such
            // pass replaces the previous mediator on the pager with a new one.
            mTabMediator?.detach()
            mTabMediator = TabLayoutMediator(tabLayout!!, overviewPager, TabTitleBinder(viewModelItemsGetValue!!))
            // Attaching the new mediator fills the tabs from the pager using the titles given to
            // TabTitleBinder.
            mTabMediator!!.attach()
        }
    }

    /**
     * Click handler whose value is set by executeBindings before the handler is given to the
     * button.
     */
    class OnClickListenerImpl : View.OnClickListener {
        var value: TreatmentOverviewViewModel? = null

        override fun onClick(arg0: View) {
            val viewModel: TreatmentOverviewViewModel = this.value!!
            val viewModelHeaderTitleGetValue: String? = viewModel.headerTitle.value

            // With no header title yet the click is ignored. Otherwise the title string is passed
            // under "url", with a fixed medication title, to the openBrowser destination found
            // from the clicked view.
            if (viewModelHeaderTitleGetValue != null) {
                val b = Bundle()
                b.putString("title", StringUtil.getString(R.string.title_medication))
                b.putString("url", viewModelHeaderTitleGetValue)
                val navController = Navigation.findNavController(arg0)
                navController.navigate(R.id.openBrowser, b, null)
            }
        }
    }
    companion object {

        /**
         * Views with ids but no binding expressions: banner, tab_title and tabs go to indexes 4, 5
         * and 6, which the constructor passes to super as the image, text and tab views.
         */
        val sViewsWithIds: SparseIntArray?

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds!!.put(R.id.banner, 4)
            sViewsWithIds.put(R.id.tab_title, 5)
            sViewsWithIds.put(R.id.tabs, 6)
        }
    }
}
