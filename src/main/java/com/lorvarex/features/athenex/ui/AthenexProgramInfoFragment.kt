/*
 * Shows a program information screen with two external links and a name field, and can save that
 * name. onCreateView binds this fragment into the layout, so layout expressions can call its
 * public methods such as openLink. Picking the save menu item writes the field text into the first
 * stored UserProfile, persists it, then calls delegate.onComplete. Back and home taps only log an
 * analytics event. The action bar is shown while the view is created, then hidden again each time
 * the fragment resumes.
 */
package com.lorvarex.features.athenex.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lorvarex.mango.BR
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.UserProfile
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.fragments.BaseFragment
import com.lorvarex.ui.nux.NuxDelegate

class AthenexProgramInfoFragment : BaseFragment() {

    /**
     * Must be assigned before the save item is picked, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var delegate: NuxDelegate

    companion object {
        private const val URL_ISI_PAXORLEA = "https://www.drug-brand.example?q=isi"
        private const val URL_INFO_PAXORLEA = "https://www.drug-brand.example/pdf/PrescribingInformation.pdf"
    }

    override fun getLayoutResId() = R.layout.athenex_program_info_fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        setActionBarShown(true)

        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.athenex_program_info_fragment, container, false)
        // Publishes this fragment as the `fragment` binding variable, which is how the layout can
        // reach openLink.
        binding.setVariable(BR.fragment, this)

        return binding.root
    }

    override fun onDeclineTapped(): Boolean {
        // Logs the back tap and returns false, so the tap is not reported as handled here.
        Analytics(Event.TcScheduleHelperInfoScreenBackTapped).capture()
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.saveButton) {
            // first() throws if no UserProfile is stored, and the cast expects that element to be
            // a UserProfile.
            val user = MangoORM.slowReadAll(UserProfile::class.java).first() as UserProfile
            user.name = (view?.findViewById<View>(R.id.name) as EditText).text.toString()
            // The profile is persisted before onComplete, so whatever the delegate does next can
            // already read the new name.
            MangoORM.update(user)
            delegate.onComplete()
            return true
        } else if (item.itemId == android.R.id.home) {
            // Home only logs the event; falling through to return false leaves the default
            // navigation to run.
            Analytics(Event.TcScheduleHelperInfoScreenBackTapped).capture()
        }
        return false
    }

    fun openLink(view: View) {
        // The id of the tapped view picks which of the two fixed URLs is opened.
        val url = when(view.id) {
            R.id.tvLinkInfo -> URL_INFO_PAXORLEA
            R.id.tvLinkIsi -> URL_ISI_PAXORLEA
            else -> ""
        }

        // An implicit ACTION_VIEW intent with no handling activity makes startActivity throw
        // ActivityNotFoundException.
        startActivity(Intent().apply {
            this.action = Intent.ACTION_VIEW
            this.data = Uri.parse(url)
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the flat, hidden toolbar wins over the setActionBarShown(true)
        // in onCreateView.
        setToolbarElevated(false)
        setActionBarShown(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        theme = Theme.White
        Analytics(Event.TcScheduleHelperInfoScreenAppeared).capture()
    }

    override fun getTitle() = ""
}
