package app.listeners.cards

import android.view.View
import com.lorvarex.domain.Med
import com.lorvarex.ui.fragments.meds.MedDetailFragment
import com.lorvarex.ui.views.cards.ScheduleCardView

/**
 * Listener for when the user taps on a med on the schedule card.
 */
class ScheduleMedClickListener(private val scheduleCard: ScheduleCardView, private val med: Med) : View.OnClickListener {

    override fun onClick(view: View) {
        val mainActivity = scheduleCard.mainActivity
        val fragment = MedDetailFragment().apply { med = this@ScheduleMedClickListener.med }
        mainActivity.presentFragment(fragment)
    }
}
