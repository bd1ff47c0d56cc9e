/*
 * Click handler that raises a med's quantity by one and writes it back to its observable field,
 * with no upper bound.
 */
package app.progress.listeners

import android.view.View
import com.lorvarex.features.progress.models.CheckMed

class CheckMedIncrementListener(private val item: CheckMed) : View.OnClickListener {
    override fun onClick(v: View?) {
        val current = item.quantity.get()
        val updated = current+1
        if (updated != current) item.quantity.set(updated)
    }
}
