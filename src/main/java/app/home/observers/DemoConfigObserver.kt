/*
 * When a non-null demo config arrives, calls demoFeatureCard on the Today fragment's view model.
 * Null emissions are ignored, and the config's fields are never read.
 */
package app.home.observers

import androidx.lifecycle.Observer
import com.lorvarex.features.home.ui.fragments.TodayFragment
import com.lorvarex.networking.responses.DemoConfig

internal class DemoConfigObserver(private val fragment: TodayFragment) : Observer<DemoConfig?> {

    override fun onChanged(demoConfig: DemoConfig?) {
        if (demoConfig == null) return

        fragment.getViewModel().demoFeatureCard()
    }
}
