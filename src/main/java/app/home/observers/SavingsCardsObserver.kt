/*
 * Sets the SAVINGS entry in the legacy fragment's cardStates to true once a non-empty list
 * arrives. Null or empty lists leave it unchanged, and nothing here resets it.
 */
package app.home.observers

import androidx.lifecycle.Observer
import com.lorvarex.features.home.ui.fragments.LegacyCardListFragment

internal class SavingsCardsObserver(private val fragment: LegacyCardListFragment) : Observer<List<*>> {
    override fun onChanged(list: List<*>?) {
        if (list == null || list.isEmpty()) return
        fragment.cardStates[LegacyCardListFragment.LegacyCardsTypes.SAVINGS] = true
    }
}
