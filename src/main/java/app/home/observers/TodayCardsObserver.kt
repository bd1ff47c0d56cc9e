/*
 * Passes each non-null list of partner program messages to the Today view model's
 * addProgramMessageCards. A null list is ignored.
 */
package app.home.observers

import androidx.lifecycle.Observer
import com.lorvarex.features.home.ui.fragments.TodayFragment
import com.lorvarex.struct.PartnerProgramMessage

internal class TodayCardsObserver(private val fragment: TodayFragment) : Observer<List<PartnerProgramMessage>> {

    override fun onChanged(messages: List<PartnerProgramMessage>?) {
        if (messages == null) return

        fragment.getViewModel().addProgramMessageCards(messages)
    }
}
