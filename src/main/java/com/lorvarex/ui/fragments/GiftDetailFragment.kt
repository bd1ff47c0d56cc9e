/*
 * Turns the product detail screen into a gift card claim screen. After the parent builds the view,
 * this shows the claim layout, relabels the claim button and logs an event. A click on the claim
 * button opens a confirmation dialog whose positive choice runs a claim request built around this
 * fragment.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import app.ui.listeners2.GiftClaimRequestRunnable
import com.lorvarex.R
import com.lorvarex.domain.Win
import com.lorvarex.globals.enums.Event
import com.lorvarex.modals.TwoButtonDialog

open class GiftDetailFragment : ProductDetailFragment() {
    
    @JvmField
    var win: Win? = null

    override fun getTitle() : String = getString(R.string.gift_card_details_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // claimLayout and claimButton are inherited and must be set by the time
        // super.onViewCreated returns, or these !! calls throw.
        claimLayout!!.visibility = View.VISIBLE
        claimButton!!.setText(R.string.reward_claim)
        Event.log(Event.GiftClaimClaimTapped)
    }

    @OnClick
    fun onClaimButtonClicked() {
        val dialog = TwoButtonDialog(requireContext())
        dialog.builder.setTitle(R.string.reward_confirm_claim)
        dialog.builder.setMessage(R.string.reward_confirm_claim_copy)
        dialog.setPositiveButtonRes(R.string.reward_confirm_claim_positive, GiftClaimRequestRunnable(this))
        dialog.setNegativeButton(dialog.builder.context.getString(R.string.cancel), null)
        dialog.show()
    }

    companion object {
        @JvmField
        val defaultValue = 0
    }
}
