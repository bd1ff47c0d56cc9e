/*
 * Handles taps on a dismissible toast. A tap within a second of the last accepted one is ignored.
 * Otherwise the toast's tracking tag is logged, its backgroundColor picks a screen to open when
 * that screen is not already found, and the toast is dismissed with its animation. The debounce
 * time lives in Util.lastTimestamp rather than in the listener, so it is not reset by creating a
 * new listener.
 */
package app.dialog

import android.view.View
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.Const
import com.lorvarex.globals.enums.Event
import com.lorvarex.modals.DismissibleToastView
import com.lorvarex.ui.fragments.HistoryFragment
import com.lorvarex.ui.fragments.InboxFragment
import com.lorvarex.ui.fragments.MainFragment
import com.lorvarex.ui.fragments.PhoneListFragment
import com.lorvarex.ui.fragments.PointsFragment
import com.lorvarex.ui.fragments.SupportListFragment
import com.lorvarex.util.Util

class ToastClickListener(val toastView: DismissibleToastView) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        //Ignore taps that come within a second of the previous one
        var safeGuard: Boolean
        // Example: last accepted tap at 10,000 ms and a new tap at 10,600 ms gives 11,000 >
        // 10,600, so the tap is dropped. At 11,000 ms the sum is not greater, so the tap is
        // accepted.
        if (Util.lastTimestamp + 1000L > System.currentTimeMillis())
        {
            safeGuard = true
        }
        else
        {
            // Only accepted taps move the timestamp, so a burst of rapid taps does not keep
            // extending the lockout.
            Util.lastTimestamp = System.currentTimeMillis()
            safeGuard = false
        }

        if (!safeGuard)
        {

            // Unlike on show, EarnedPoints is captured through Analytics here.
            when (toastView.fancyToast.trackingTag)
            {
                // Each listed tag logs its own tapped event. Tags not listed reach the empty else
                // branch and log nothing, but navigation and dismissal still follow.
                Const.TrackingTag.FirstMed ->
                {
                    Event.log(Event.FancyToastFirstMedTapped)
                }
                Const.TrackingTag.FirstHabit ->
                {
                    Event.log(Event.FancyToastFirstHabitTapped)
                }
                Const.TrackingTag.FirstCheckIn ->
                {
                    // FirstCheckIn maps to the first-care-recipient tapped event.
                    Event.log(Event.FancyToastFirstCareRecipientTapped)
                }
                Const.TrackingTag.PerfectDay ->
                {
                    Event.log(Event.FancyToastPerfectDayTapped)
                }
                Const.TrackingTag.LevelUp ->
                {
                    Event.log(Event.FancyToastLevelUpTapped)
                }
                Const.TrackingTag.Interaction ->
                {
                    Event.log(Event.FancyToastInteractionTapped)
                }
                Const.TrackingTag.Gift ->
                {
                    Event.log(Event.FancyToastGiftTapped)
                }
                Const.TrackingTag.UserSupport ->
                {
                    Event.log(Event.FancyToastUserSupportTapped)
                }
                Const.TrackingTag.ESIMessage ->
                {
                    Event.log(Event.FancyToastESIMessageTapped)
                }
                Const.TrackingTag.PerfectWeek ->
                {
                    Event.log(Event.FancyToastPerfectWeekTapped)
                }
                Const.TrackingTag.EarnedPoints ->
                {
                    Analytics(Event.FancyToastEarnedPointsTapped).capture()
                }
                else ->
                {
                }
            }

            //Open the screen that belongs to this toast, unless it is already shown
            when (toastView.fancyToast.backgroundColor)
            {
                // backgroundColor selects the destination: 1 is history, 2 points, 3 inbox and 4
                // support. Any other value opens nothing, but the toast is still dismissed below.
                1 ->
                {
                    // If mainActivity is null, both safe calls yield nothing, so no screen is
                    // opened. An already present fragment is left as it is rather than added
                    // again.
                    val fragment = toastView.mainActivity?.findFragment(HistoryFragment::class.java)
                    if (fragment == null)
                    {
                        toastView.mainActivity?.presentFragment(HistoryFragment())
                    }
                }

                2 ->
                {
                    val pointsFragment = toastView.mainActivity?.findFragment(PointsFragment::class.java)
                    if (pointsFragment == null)
                    {
                        toastView.mainActivity?.presentFragment(PointsFragment())
                    }
                }

                3 ->
                {
                    val fragment = toastView.mainActivity?.findFragment(InboxFragment::class.java)
                    if (fragment == null)
                    {
                        toastView.mainActivity?.presentFragment(InboxFragment())
                    }

                }

                4 ->
                {
                    val fragment = toastView.mainActivity?.findFragment(SupportListFragment::class.java)
                    if (fragment == null)
                    {
                        // Users for whom isCopayOrHub is true get the phone list. Everyone else
                        // gets the support list, built from the two string resources.
                        val supportFragment: MainFragment = if (MangoORM.getUser().isCopayOrHub())
                        {
                            PhoneListFragment()
                        }
                        else
                        {
                            SupportListFragment.newInstance(R.string.personal_support, R.string.rename_support_help_topic)
                        }
                        toastView.mainActivity?.presentFragment(supportFragment)
                    }

                }

            }

            // Runs for every accepted tap whatever the tag or color, after any screen has been
            // presented.
            toastView.dismissWithAnimation()

        }


    }

}
