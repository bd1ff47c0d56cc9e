package app.dradaria.callbacks

import android.os.Bundle
import android.view.View
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.dradaRia.DradaRiaFragment
import com.lorvarex.ui.fragments.dradaRia.DradaRiaTermsFragment

class TermsClickListener(private val fragment: DradaRiaFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        Analytics(Event.TcCopayCardTermsTapped).capture()

        val termsFragment = DradaRiaTermsFragment()
        val bundle = Bundle()
        // A missing terms text becomes an empty string, so the key is always present.
        bundle.putString(fragment.getString(2131820807), fragment.viewModel.selectedCard.value?.termsAndConditions ?: "")
        termsFragment.arguments = bundle
        fragment.baseActivity?.presentFragment(termsFragment)
    }
}
