/*
 * Wraps the view model's pharmacy card at a given index in a new MutableLiveData on each call.
 */
package app.livedata.bindings

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import com.lorvarex.struct.savingscards.PharmacyCard
import com.lorvarex.viewmodels.SavingsCardViewModel

class SelectedCardLiveDataMapper(val viewModel: SavingsCardViewModel)
	: Function<Int, MutableLiveData<PharmacyCard?>> {

	override fun apply(input: Int?): MutableLiveData<PharmacyCard?> {
		// A missing card list or an out-of-range index gives null, e.g. index 3 of three cards,
		// while a null index throws.
		return MutableLiveData(viewModel.pharmacyCards.value?.getOrNull(input!!))
	}
}
