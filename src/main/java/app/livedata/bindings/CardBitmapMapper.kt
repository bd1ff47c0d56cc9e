/*
 * Decodes each pharmacy card's cardImage with BitmapUtil, giving one bitmap per card in the same
 * order.
 */
package app.livedata.bindings

import android.graphics.Bitmap
import androidx.arch.core.util.Function
import com.lorvarex.struct.savingscards.PharmacyCard
import com.lorvarex.util.BitmapUtil

object CardBitmapMapper : Function<List<PharmacyCard>, Any> {

	override fun apply(input: List<PharmacyCard>): List<Bitmap?> {
		return input.map { BitmapUtil.decodeBitmap(it.cardImage) }
	}
}
