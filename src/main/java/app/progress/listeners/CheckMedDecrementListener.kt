/*
 * Click handler that lowers a med's quantity by one while the quantity is above zero.
 */
package app.progress.listeners

import android.view.View
import com.lorvarex.features.progress.models.CheckMed

class CheckMedDecrementListener(private val item: CheckMed) : View.OnClickListener {
    override fun onClick(v: View?) {
        val current = item.quantity.get()
        // The negated comparison also rejects NaN, so zero, negative and NaN quantities leave the
        // click without effect.
        if (!(current > 0.0)) return

        val updated = current - 1
        if (updated != current) item.quantity.set(updated)
    }
}
