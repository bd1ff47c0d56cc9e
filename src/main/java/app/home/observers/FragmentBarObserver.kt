package app.home.observers

import androidx.lifecycle.Observer

import com.lorvarex.features.home.ui.fragments.TreatmentOverviewFragment
import com.lorvarex.ui.activities.BaseMangoActivity

/**
 * Applies the observed value to the fragment and the bars of the hosting activity
 */
class FragmentBarObserver(
    private val treatmentOverviewFragment: TreatmentOverviewFragment)
    : Observer<Any?> {

    /**
     * The value is a nullable Int colour; other types throw. Null is still stored as
     * actionBarSubtitleResId and actionBarTitleResId, but leaves both bars unchanged.
     */
    override fun onChanged(changed: Any?) {
        with (changed as Int?) {

            // Remember the value on the fragment
            treatmentOverviewFragment.actionBarSubtitleResId = this

            // Change the color of the background in the action bar if we have one
            this?.let {
                // A detached fragment gives null and skips the toolbar; a host that is not a
                // BaseMangoActivity throws ClassCastException.
                with(treatmentOverviewFragment.activity as BaseMangoActivity?) {
                    this?.toolbarColor?.set(it)
                }
            }

            // Remember the value on the fragment
            treatmentOverviewFragment.actionBarTitleResId = this

            // Change the color of the system bar if we have one
            this?.let { (treatmentOverviewFragment.activity as BaseMangoActivity?)?.setSystemBarColor(it) }
        }
    }
}
