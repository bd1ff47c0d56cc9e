/*
 * Sets the fragment's hello title from each emitted name, using an empty string for null.
 */
package app.ui.listeners2

import androidx.lifecycle.Observer
import com.lorvarex.ui.fragments.HubTutorialFragment

class TutorialNameObserver(private val fragment: HubTutorialFragment) : Observer<String?> {
    override fun onChanged(name: String?) {
        fragment.setHelloTitle(name ?: "")
    }
}
