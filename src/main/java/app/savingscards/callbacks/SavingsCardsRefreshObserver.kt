/*
 * Ignores the emitted value and rebinds the fragment to the view model's currently selected card,
 * which may be null.
 */
package app.savingscards.callbacks

import androidx.lifecycle.Observer
import com.lorvarex.ui.fragments.savingscards.SavingsCardsFragment

class SavingsCardsRefreshObserver(private val fragment: SavingsCardsFragment) : Observer<Any> {
    override fun onChanged(t: Any?) {
        fragment.bindCard(fragment.viewModel.selectedCard.value)
    }
}
