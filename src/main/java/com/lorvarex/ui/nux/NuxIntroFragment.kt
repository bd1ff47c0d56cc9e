/*
 * Shows the opening screen of the new-user flow, logs that it appeared and adapts it to the flow
 * stored in the session. Only the ESI flow keeps the hint and the coupon and gets its own button
 * label. Every other flow hides both and uses the plain label, and so does a session with no flow
 * state. The add-meds button goes to an external click listener that receives this fragment.
 */
package com.lorvarex.ui.nux

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.nux.IntroAddMedsClickListener
import com.lorvarex.R
import com.lorvarex.globals.enums.Event
import com.lorvarex.struct.NuxState
import com.lorvarex.struct.Session
import com.trello.rxlifecycle2.components.support.RxFragment
import kotlinx.android.synthetic.main.fragment_giftcode_intro.view.*

class NuxIntroFragment : RxFragment() {

    companion object{
        const val ZERO = 0
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_giftcode_intro, container, false)
        setHasOptionsMenu(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Event.log(Event.NuxStartInterstitialPresented)

        val nuxState = Session.nuxState
        // A null nuxState compares unequal to ESI, so it counts as a non-ESI flow.
        val isEsi = nuxState?.flow == NuxState.Flow.ESI

        // The hint and the coupon are only shown in the ESI flow
        if(!isEsi) {
            requireView().introJarHint.setVisibility(View.GONE)
            requireView().introCoupon.setVisibility(View.GONE)
        }

        val textRes = if(isEsi) R.string.welcome_screen_button_esi else R.string.welcome_screen_button
        requireView().addMedsButton.text = requireContext().getString(textRes)

        requireView().addMedsButton.setOnClickListener(IntroAddMedsClickListener(this))
    }
}
