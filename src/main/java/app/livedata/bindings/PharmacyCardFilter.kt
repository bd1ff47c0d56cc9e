/*
 * Keeps only the PharmacyCard elements of a mixed list, in their order, and drops nulls and every
 * other type.
 */
package app.livedata.bindings

import androidx.arch.core.util.Function
import com.lorvarex.struct.savingscards.PharmacyCard

object PharmacyCardFilter : Function<List<Any?>, Any> {

	override fun apply(input: List<Any?>): List<PharmacyCard> {
		return input.filterIsInstance(PharmacyCard::class.java)
	}
}
