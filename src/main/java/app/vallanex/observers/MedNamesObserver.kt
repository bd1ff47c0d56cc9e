/*
 * Turns an observed list of med names into display models and replaces the adapter contents of
 * PrePopVallaNexFragment with them. Each name is looked up in the apothecary and unknown names are
 * dropped. A found drug is marked already scheduled when a user schedulable has the same name.
 */
package app.vallanex.observers

import androidx.lifecycle.Observer
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.features.vallanex.domain.MedScheduled
import com.lorvarex.features.vallanex.ui.fragments.PrePopVallaNexFragment

class MedNamesObserver(private val fragment: PrePopVallaNexFragment): Observer<Any> {
    override fun onChanged(value: Any?) {
        // Value must be a non-null List; anything else makes this cast throw.
        val names = value as List<String>
        fragment.viewModel.apply {
            //convert names into display models; only the first med not yet scheduled starts enabled
            var currentEnabled = false
            val displays = names.mapNotNull {
                val drug = MangoORM.getApothecary().getDrugByName(it)
                when (drug) {
                    null -> null
                    else -> {
                        // The user's schedulables are fetched again for each found drug.
                        val schedulables = MangoORM.getUser().getSchedulables()
                        val alreadyScheduled = schedulables.any { s -> s.name == drug.name }
                        // Example: names A, B, C with only A scheduled give A disabled, B enabled
                        // and C disabled.
                        val med = MedScheduled(Med(drug), alreadyScheduled, !currentEnabled && !alreadyScheduled)
                        if (med.isEnabled) currentEnabled = true
                        med
                    }
                }
            }

            adapter.apply {
                items.clear()
                items.addAll(displays)
                notifyDataSetChanged()
            }
        }
    }

}
