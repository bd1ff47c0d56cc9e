/*
 * Shows each non-blank error string as a long toast in the fragment's context; null, empty and
 * whitespace-only values show nothing.
 */
package app.progress.ui.observers

import android.widget.Toast
import androidx.lifecycle.Observer
import com.lorvarex.features.progress.ui.fragments.TodayProgressFragment

class ErrorToastObserver(private val fragment: TodayProgressFragment) : Observer<String?> {
    override fun onChanged(it: String?) {
        if (!it.isNullOrBlank()) {
            Toast.makeText(fragment.context, it, Toast.LENGTH_LONG).show()
        }
    }
}
