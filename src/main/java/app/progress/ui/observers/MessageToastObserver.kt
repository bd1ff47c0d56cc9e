/*
 * Queues a FancyToast with a fixed icon resource for each message that is not blank; blank
 * messages are dropped without showing anything.
 */
package app.progress.ui.observers

import androidx.lifecycle.Observer
import com.lorvarex.features.progress.ui.fragments.TodayProgressFragment
import com.lorvarex.modals.FancyToast

class MessageToastObserver(private val fragment: TodayProgressFragment) : Observer<String> {
    override fun onChanged(it: String) {
        if (it.isNotBlank()) {
            FancyToast(it).apply {
                iconRes = 2131231044
            }.enqueue()
        }
    }
}
