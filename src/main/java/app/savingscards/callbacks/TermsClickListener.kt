/*
 * Opens the selected card's terms and conditions in a new terms fragment when tapped, after
 * recording an analytics event.
 */
package app.savingscards.callbacks

import android.os.Bundle
import android.view.View
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.savingscards.SavingsCardsFragment
import com.lorvarex.ui.fragments.savingscards.SavingsCardsTermsFragment

class TermsClickListener(private val fragment: SavingsCardsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        Analytics(Event.TcCopayCardTermsTapped).capture()

        val termsFragment = SavingsCardsTermsFragment()
        val bundle = Bundle()
        // A missing terms text becomes an empty string, so the key is always present.
        bundle.putString(fragment.getString(2131820807), fragment.viewModel.selectedCard.value?.termsAndConditions ?: "")
        termsFragment.arguments = bundle
        // With no base activity nothing is presented, though the analytics event has already been
        // captured.
        fragment.baseActivity?.presentFragment(termsFragment)
    }
}
