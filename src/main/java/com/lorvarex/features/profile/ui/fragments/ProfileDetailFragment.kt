/*
 * Shows the profile detail page in a toolbar with no back button and no elevation, backed by
 * ProfileDetailViewModel. Once the view exists, it observes every LiveData in the view model's
 * sources list, so the mapped values stay active and the view model's flags get updated.
 */
package com.lorvarex.features.profile.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.lorvarex.R
import com.lorvarex.features.profile.viewmodels.ProfileDetailViewModel
import com.lorvarex.ui.fragments.BaseMangoFragment
import com.trello.rxlifecycle2.android.FragmentEvent

class ProfileDetailFragment : BaseMangoFragment() {

    companion object {
        const val PAGE_TITLE_RES_NONE = 0
    }

    override fun getLayoutResId(): Int = R.layout.fragment_profile_detail

    override fun getViewModel(): ViewModel =
        obtainViewModel(ProfileDetailViewModel::class.java)

    override fun isBackButtonShown(): Boolean =
        false

    override fun isElevated(): Boolean = false

    override fun isToolbarShown(): Boolean =
        true

    override fun getTitle(): String = getString(R.string.page_profile_detail)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(obtainViewModel(ProfileDetailViewModel::class.java)) {
            // Each observer is tied to viewLifecycleOwner, so it is removed when the view is
            // destroyed and a recreated view does not stack duplicate observers.
            for (item in sources) {
                // An observer keeps the mapped sources active so their side effects run
                item.observe(viewLifecycleOwner, Observer { })
            }
        }
    }

}
