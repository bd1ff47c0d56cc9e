/*
 * Rebinds the savings cards fragment to each emitted pharmacy card. A null value is passed on as
 * null, and any other type fails the cast.
 */
package app.savingscards.callbacks

import androidx.lifecycle.Observer
import com.lorvarex.struct.savingscards.PharmacyCard
import com.lorvarex.ui.fragments.savingscards.SavingsCardsFragment

class PharmacyCardObserver(private val fragment: SavingsCardsFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        fragment.bindCard((t as PharmacyCard?))
    }
}
