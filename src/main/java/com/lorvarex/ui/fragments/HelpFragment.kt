/*
 * Builds the help screen, a list of rows that each open a help, legal or contact action. Each row
 * gets its listener once per view creation, and every listener is given this fragment. Some rows
 * are only switched to visible: the support row for copay-or-hub users, and the migrate button
 * with its header when a feature flag is on. No branch hides them again, so their default
 * visibility comes from the layout.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.ui.listeners2.AboutUsClickListener
import app.ui.listeners2.HelpContactUsClickListener
import app.ui.listeners2.HelpMigrationClickListener
import app.ui.listeners2.HelpSupportClickListener
import app.ui.listeners2.HelpSupportSiteClickListener
import app.ui.listeners2.HelpTermsOfUseClickListener
import app.ui.listeners2.PrivacyPolicyClickListener
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Feature

class HelpFragment : MainFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_help
    }

    override fun getTitle(): String {
        return getString(R.string.page_help)
    }


    /**
     * Runs each time the screen comes back to the foreground, so the drawer is closed and the
     * appear event is logged on every appearance, not just the first.
     */
    override fun onResume() {
        super.onResume()
        closeDrawer()
        Event.log(Event.HelpViewWillAppear)

        if (Feature.ShowRecalculateButton.isEnabled) {
            // onResume follows onViewCreated, so requireView has a view here; the button and its
            // header are shown together.
            requireView().findViewById<FrameLayout>(R.id.button_cancel_migrate).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.button_cancel_migrate_header).visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<FrameLayout>(R.id.row_support).setOnClickListener(HelpSupportSiteClickListener(this))
        requireView().findViewById<FrameLayout>(R.id.row_privacy_policy).setOnClickListener(PrivacyPolicyClickListener(this))
        requireView().findViewById<FrameLayout>(R.id.row_app_support).setOnClickListener(HelpSupportClickListener(this))
        requireView().findViewById<FrameLayout>(R.id.row_terms_of_use).setOnClickListener(HelpTermsOfUseClickListener(this))
        requireView().findViewById<FrameLayout>(R.id.row_about).setOnClickListener(AboutUsClickListener(this))
        requireView().findViewById<FrameLayout>(R.id.row_contact_support).setOnClickListener(HelpContactUsClickListener(this))
        // The listener is attached whether or not the flag is on; only the onResume branch makes
        // this button visible.
        requireView().findViewById<FrameLayout>(R.id.button_cancel_migrate).setOnClickListener(HelpMigrationClickListener(this))

        // There is no else branch: for other users the row keeps whatever visibility the layout
        // gives it.
        if (MangoORM.getUser().isCopayOrHub()) {
            requireView().findViewById<FrameLayout>(R.id.row_app_support).visibility = View.VISIBLE
        }
    }
}
