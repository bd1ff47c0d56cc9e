package app.dradaria.callbacks

import androidx.lifecycle.Observer
import com.lorvarex.ui.fragments.dradaRia.DradaRiaFragment

class DradaRiaRefreshObserver(private val fragment: DradaRiaFragment) : Observer<Any> {
    override fun onChanged(t: Any?) {
        // Ignores the emitted value and rebinds from the view model's current card, which may be
        // null.
        fragment.bindCard(fragment.viewModel.selectedCard.value)
    }
}
