package app.dradaria.callbacks

import androidx.lifecycle.Observer
import com.lorvarex.struct.dradaRia.PharmacyCard
import com.lorvarex.ui.fragments.dradaRia.DradaRiaFragment

class PharmacyCardObserver(private val fragment: DradaRiaFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // A null card is passed through. Any other non-card value throws on the cast.
        fragment.bindCard((t as PharmacyCard?))
    }
}
