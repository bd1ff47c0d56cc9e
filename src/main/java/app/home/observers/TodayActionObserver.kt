package app.home.observers

import androidx.lifecycle.Observer

import com.lorvarex.features.home.ui.activities.HomeActivity
import com.lorvarex.features.home.ui.fragments.TodayFragment

/**
 * Handles a navigation effect triggered by an action on the [todayFragment].
 * @param todayFragment The TodayFragment whose activity performs the navigation
 */
class TodayActionObserver(private val todayFragment: TodayFragment) : Observer<Any> {

    /**
     * The value must be an Int destination id; any other type throws ClassCastException.
     */
    override fun onChanged(actionId: Any) {
        val action = actionId as Int

        // Navigate to the desired destination
        val host = todayFragment.activity
        // A detached fragment or any other host activity ignores the action.
        if (host is HomeActivity) {
            host.navigateTo(action, null)
        }
    }
}
