/*
 * Shows each emitted string in the status tracker fragment's footer_text view. A null string
 * clears the text, and the fragment's view must exist at that time.
 */
package app.home.observers

import android.widget.TextView
import androidx.lifecycle.Observer
import com.lorvarex.R
import com.lorvarex.features.home.ui.fragments.StatusTrackerFragment

internal class StatusTrackerTextObserver(private val fragment: StatusTrackerFragment) : Observer<String?> {

    override fun onChanged(text: String?) {
        (fragment.view!!.findViewById(R.id.footer_text) as TextView).text = text
    }
}
