/*
 * Shows the intro screen with a get-started button, a use-different-terms button and a disclaimer
 * whose links can be tapped. Both click listeners are built around this fragment.
 */
package com.lorvarex.ui.nux

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import app.nux.ConfettiDelegateClickListener
import app.nux.GetStartedClickListener
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.fragments.BaseFragment
import kotlinx.android.synthetic.main.fragment_nux_confetti.*

class NuxConfettiFragment : BaseFragment() {
    lateinit var nuxDelegate: NuxDelegate
    override fun getTitle(): String =
        ""
    override fun getLayoutResId(): Int =
        R.layout.fragment_nux_confetti

    override fun onResume() {
        super.onResume()
        setActionBarShown(false)
        setToolbarElevated(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without LinkMovementMethod, links in the disclaimer text would be displayed but would
        // not respond to taps.
        text_disclaimer.movementMethod = LinkMovementMethod.getInstance()
        button_get_started.setOnClickListener(GetStartedClickListener(this))
        button_use_different_terms.setOnClickListener(ConfettiDelegateClickListener(this))
        theme = Theme.White
        // Captured each time the view is created, so coming back to this screen after its view was
        // destroyed logs the intro again.
        Analytics(Event.PersonalizedNuxIntroAppeared).capture()
    }

    companion object {

    }
}
