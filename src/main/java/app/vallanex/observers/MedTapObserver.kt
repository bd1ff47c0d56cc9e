/*
 * Handles a med tapped in PrePopVallaNexFragment: it logs the tap event, stores the med as the
 * delegate's selected med, then signals completion, so onComplete already sees the selection.
 */
package app.vallanex.observers

import androidx.lifecycle.Observer
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.Med
import com.lorvarex.features.vallanex.ui.fragments.PrePopVallaNexFragment
import com.lorvarex.globals.enums.Event

class MedTapObserver(private val fragment: PrePopVallaNexFragment): Observer<Any> {
    override fun onChanged(value: Any?) {
        // A null or non-Med value makes this cast throw.
        val med = value as Med
        Analytics(Event.TcScheduleHelperMedTapped).capture()
        fragment.delegate.state.selectedMed = med
        fragment.delegate.onComplete()
    }
}
