/*
 * Greets the user on the screen that asks whether they have an activation code and passes the
 * answer on to the flow. It loads the stored profiles and observes the user profile through an
 * external observer tied to the view's lifecycle. The yes and no buttons get external listeners
 * that receive this fragment. nuxDelegate must be assigned before a back tap, which it forwards to
 * goBack.
 */
package com.lorvarex.ui.nux

import android.os.Bundle
import android.view.View
import app.nux.SalutationNameObserver
import app.nux.SalutationNoCodeClickListener
import app.nux.SalutationYesCodeClickListener
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.fragments.BaseFragment
import com.lorvarex.viewmodels.CouchUserProfileViewModel
import kotlinx.android.synthetic.main.fragment_code_verify.view.*

class NuxSalutationFragment : BaseFragment() {

    override fun getTitle() = ""

    override fun getLayoutResId() = R.layout.fragment_code_verify

    lateinit var viewModel: CouchUserProfileViewModel
    lateinit var nuxDelegate: NuxDelegate

    override fun onDeclineTapped() : Boolean {
        nuxDelegate.goBack()
        return true
    }

    override fun onResume() {
        super.onResume()
        setToolbarElevated(false)
        setActionBarShown(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        theme = Theme.White
        viewModel = obtainViewModel(CouchUserProfileViewModel::class.java)

        // The observer is bound to viewLifecycleOwner, so it stops receiving updates when this
        // view is destroyed, and a new view registers its own observer.
        viewModel.loadProfiles()
        viewModel.userProfile.observe(viewLifecycleOwner, SalutationNameObserver(this))

        requireView().yesCode.setOnClickListener(SalutationYesCodeClickListener(this))
        requireView().noCode.setOnClickListener(SalutationNoCodeClickListener(this))

        Analytics(Event.PersonalizedNuxActivationCodeQuestionAppeared).capture()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = obtainViewModel(CouchUserProfileViewModel::class.java)
    }

    companion object
}
