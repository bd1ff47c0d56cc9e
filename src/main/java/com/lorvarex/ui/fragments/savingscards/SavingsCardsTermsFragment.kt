/*
 * Shows the copay terms text passed in the fragment arguments, stored under a key equal to the
 * copay terms string resource, and closes the drawer on resume.
 */
package com.lorvarex.ui.fragments.savingscards

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lorvarex.R
import com.lorvarex.ui.fragments.MainFragment

class SavingsCardsTermsFragment : MainFragment() {
    override fun getTitle() = getString(R.string.copay_terms)

    override fun getLayoutResId() = R.layout.fragment_savings_cards_terms

    override fun onResume() {
        super.onResume()
        closeDrawer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments, or without that key, the layout's default text is kept.
        if (arguments?.getString(getString(R.string.copay_terms)) != null) {
            requireView().findViewById<TextView>(R.id.termsText).text =
                requireArguments().getString(getString(R.string.copay_terms))
        }
    }
}
