/*
 * Shows the HIPAA authorization screen, whose buttons and title depend on whether the stored user
 * already holds a valid authorization. When the view is created, the fragment logs an appearance
 * event, reads that status once into hipaaAuthorized, and configures the two consent buttons from
 * it. getTitle reads the same flag, so the title matches the state captured at view creation. Both
 * buttons get click listeners that receive this fragment.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.listeners2.AuthorizationToggleClickListener
import app.ui.listeners2.HipaaAuthorizationClickListener
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.util.StringUtil
import com.lorvarex.util.Util

class AuthorizationFragment : MainFragment() {

    @JvmField
    var hipaaAuthorized : Boolean = false
    @JvmField
    var authPending : Boolean = false
    private val layoutId : Int = R.layout.fragment_authorization

    companion object {}

    /**
     * Both decline hooks log the same event. They differ only in the value returned: false here
     * and true in onDeclineConsumed.
     */
    override fun onDeclineTapped() : Boolean {
        Analytics(Event.HIPAAAuthScreenDeclineTapped).captureWithoutKiss()
        return false
    }

    override fun onDeclineConsumed() : Boolean {
        Analytics(Event.HIPAAAuthScreenDeclineTapped).captureWithoutKiss()
        return true
    }

    override fun onResume() {
        super.onResume()
        closeDrawer()
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics(Event.HIPAAAuthScreenAppeared).captureWithoutKiss()
        hipaaAuthorized = MangoORM.getUser().hasValidHipaaAuthorization()
        // When the user is already authorized, the authorize button reads as revoke and decline is
        // hidden. Otherwise decline is shown with a green-tinted check icon at its start.
        if (hipaaAuthorized) {
            view.findViewById<TextView>(R.id.consent_authorize).text = StringUtil.getString(R.string.intercom_revoke)
            view.findViewById<TextView>(R.id.consent_decline).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.consent_authorize).text = StringUtil.getString(R.string.auth_instructions)
            view.findViewById<TextView>(R.id.consent_decline)
                .setCompoundDrawablesWithIntrinsicBounds(Util.getTintedDrawable(R.drawable.circle_check, R.color.highlightGreen), null, null, null)
            view.findViewById<TextView>(R.id.consent_decline).visibility = View.VISIBLE
        }
        // Listeners are attached in both branches, including to the decline view when it is gone.
        view.findViewById<TextView>(R.id.consent_decline).setOnClickListener(AuthorizationToggleClickListener(this))
        view.findViewById<TextView>(R.id.consent_authorize).setOnClickListener(HipaaAuthorizationClickListener(this))
    }

    override fun getTitle() : String {
        return if (hipaaAuthorized)
            StringUtil.getString(R.string.revoke_auth)
        else
            StringUtil.getString(R.string.accept_auth)
    }

    override fun getLayoutResId() : Int {
        return layoutId
    }
}
