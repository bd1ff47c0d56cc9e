/*
 * Records a quantity delta for the form's med, creating a quantity record for the med if none
 * exists. For an add, the delta's added count is the new med's remaining, rounded. For any other
 * type it is the change from the original remaining to the edited one, and nothing is recorded
 * when the two are equal.
 */
package app.med.action

import com.lorvarex.domain.Delta
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.interfaces.getDosesRemaining
import com.lorvarex.globals.enums.DeltaType
import com.lorvarex.ui.fragments.meds.MedFormFragment
import kotlin.math.roundToInt

class MedQuantityUpdater(private val deltaType: DeltaType, private val fragment: MedFormFragment) : Runnable {

    override fun run() {
        val med = if (deltaType == DeltaType.DeltaAdd) fragment.med else fragment.originalMed

        if (deltaType != DeltaType.DeltaAdd && med?.quantityRemaining == fragment.med.quantityRemaining) return

        // The lookup uses the original med's id for non-add types, but a newly created record
        // takes the edited med's id.
        var quantity = MangoORM.getQuantityOneWhere("medID", med?.iden)
        if (quantity == null) {
            quantity = MangoORM.quantityCreate()
            quantity.medID = fragment.med.iden
        }
        quantity.remaining = fragment.med.getDosesRemaining(false).toDouble()
        val delta = Delta()
        delta.remaining = quantity.remaining
        if (deltaType == DeltaType.DeltaAdd) {
            delta.added = med?.quantityRemaining?.roundToInt()?.toDouble() ?: 0.0
        } else {
            // Both values are truncated before subtracting, so an original of 10.7 and an edited
            // value of 14.2 give 14 - 10 = 4.0. A null original counts as 0.
            delta.added = (fragment.med.quantityRemaining.toInt() - (med?.quantityRemaining?.toInt() ?: 0)).toDouble()
        }
        delta.deltaType = deltaType
        quantity.addDelta(delta)
    }
}
