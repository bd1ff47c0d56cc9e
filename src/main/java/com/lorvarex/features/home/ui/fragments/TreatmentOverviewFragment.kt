/*
 * Hosts a ViewPager2 of treatment overview tabs for one program. onCreate copies the program and
 * an optional treatment image from the arguments into the view model. onCreateView inflates the
 * data-binding layout and binds the view model and this fragment to it. onViewCreated builds the
 * tab adapter from the program stored earlier, so it depends on onCreate having run first. It then
 * observes the tab list and the badge count for the view's lifetime.
 */
package com.lorvarex.features.home.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2

import com.lorvarex.R
import com.lorvarex.domain.Program
import com.lorvarex.features.home.domain.TreatmentOverviewCard
import com.lorvarex.features.home.ui.adapters.TreatmentOverviewAdapter
import com.lorvarex.features.home.viewmodels.TreatmentOverviewViewModel
import com.lorvarex.ui.fragments.BaseMangoFragment
import app.home.observers.FragmentBarObserver
import app.home.observers.TreatmentTabObserver

class TreatmentOverviewFragment : BaseMangoFragment() {
    /**
     * Both ids stay null until assigned and are read back through the textColor and toolbarColor
     * getters below.
     */
    var actionBarTitleResId: Int? = null
    var actionBarSubtitleResId: Int? = null
    companion object {
        const val ZERO_INDEX = 0
    }

    override fun getViewModel(): TreatmentOverviewViewModel =
        obtainViewModel(TreatmentOverviewViewModel::class.java)

    override fun getTitle(): String =
        getString(R.string.title_today)

    override fun isToolbarShown(): Boolean =
        false

    override fun isBackButtonShown(): Boolean =
        false

    override fun isElevated(): Boolean =
        false

    override var toolbarColor: Int? = null
        get() = actionBarSubtitleResId

    override var textColor: Int? = null
        get() = actionBarTitleResId

    override fun getLayoutResId(): Int =
        2131493033

    override fun onResume() {
        super.onResume()
        setToolbarElevated(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The value is set synchronously rather than posted, so the non-null read in onViewCreated
        // finds it. The cast to a non-null Program throws if the argument is missing.
        getViewModel().programLiveData.value = arguments?.getSerializable("treatment_overview_program") as Program
        // The safe cast leaves the image null when the key is absent or holds another type.
        getViewModel().treatmentImage = arguments?.getSerializable("to") as? TreatmentOverviewCard.TreatmentImage
        // Removing the key after reading means a recreated fragment, which gets the same
        // arguments, does not apply the image again.
        arguments?.remove("to")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The non-null assertion throws unless onCreate stored a program.
        val tabAdapter =
            TreatmentOverviewAdapter(this,
                getViewModel().programLiveData.value!!,
                getViewModel())

        requireView().findViewById<ViewPager2>(R.id.tabViewPager).let {
            it.adapter = tabAdapter
        }

        // The tab observer receives the adapter, so tab list changes reach the pager that already
        // holds this adapter.
        getViewModel().tabList.observe(viewLifecycleOwner, TreatmentTabObserver(tabAdapter, this))
        getViewModel().badgeCount.observe(viewLifecycleOwner, FragmentBarObserver(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The toolbar is switched on before the layout is inflated.
        setCustomToolbarEnabled(true)
        setActionBarShown(true)
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(inflater,
                getLayoutResId(),
                container,
                false)
        this.binding = binding
        // data-binding variable ids of the view model and of this fragment
        this.binding.setVariable(8, getViewModel())
        this.binding.setVariable(2, this)
        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // layout.
        this.binding.lifecycleOwner = viewLifecycleOwner
        return this.binding.root
    }
}
