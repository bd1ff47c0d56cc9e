/*
 * Inflates a toast layout into the activity's coordinator layout, binds the given FancyToast to
 * it, and slides it down into place from above. Taps are handled by ToastClickListener. A positive
 * duration schedules a ToastDismissTask through Util.scheduleOnUiThread. The tracking tag is then
 * logged as a presented event. Because it inflates and animates views, it is meant to run on the
 * UI thread.
 */
package app.dialog

import android.view.LayoutInflater
import com.lorvarex.extensions.inflateInto
import com.lorvarex.globals.Const
import com.lorvarex.globals.enums.Event
import com.lorvarex.modals.DismissibleToastView
import com.lorvarex.modals.FancyToast
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.util.Util

class ToastShowTask(val activity: BaseActivity, val layoutId: Int, val fancyToast: FancyToast) : Runnable
{
    override fun run()
    {
        val inflater = LayoutInflater.from(activity)
        // The cast requires the inflated view to be a DismissibleToastView; any other type throws
        // ClassCastException.
        val layout = inflater.inflateInto(layoutId, activity.coordinatorLayout) as DismissibleToastView

        //Bind fields
        layout.fancyToast = fancyToast
        layout.bindContent()
        // Both specs of 0 mean UNSPECIFIED, which yields the toast's natural height before layout.
        // The offset below needs that height because the laid-out height is still 0 here.
        layout.measure(0, 0)


        //Start above the final position, then slide down into place
        layout.translationY = -layout.measuredHeight.toFloat()

        //Bind click listener
        layout.setOnClickListener(ToastClickListener(layout))

        // A duration of zero or less schedules nothing, so the toast stays until it is tapped or
        // dismissed another way.
        if (fancyToast.duration > 0)
        {
            Util.scheduleOnUiThread(ToastDismissTask(layout), layout.mainActivity, fancyToast.duration)
        }

        // Slides from minus its measured height to 0, so a 120 px toast moves 120 px down.
        layout.animate().translationY(0f).start()


        // Logs only the shown tags; EarnedPoints and any other tag log nothing on show.
        when (fancyToast.trackingTag)
        {
            Const.TrackingTag.FirstMed ->
            {
                Event.log(Event.FancyToastFirstMedPresented)
            }
            Const.TrackingTag.FirstHabit ->
            {
                Event.log(Event.FancyToastFirstHabitPresented)
            }
            Const.TrackingTag.FirstCheckIn ->
            {
                Event.log(Event.FancyToastFirstCareRecipientPresented)
            }
            Const.TrackingTag.PerfectDay ->
            {
                Event.log(Event.FancyToastPerfectDayPresented)
            }
            Const.TrackingTag.LevelUp ->
            {
                Event.log(Event.FancyToastLevelUpPresented)
            }
            Const.TrackingTag.Interaction ->
            {
                Event.log(Event.FancyToastInteractionPresented)
            }
            Const.TrackingTag.Gift ->
            {
                Event.log(Event.FancyToastGiftPresented)
            }
            Const.TrackingTag.UserSupport ->
            {
                Event.log(Event.FancyToastUserSupportPresented)
            }
            Const.TrackingTag.ESIMessage ->
            {
                Event.log(Event.FancyToastESIMessagePresented)
            }
            Const.TrackingTag.PerfectWeek ->
            {
                Event.log(Event.FancyToastPerfectWeekPresented)
            }
            else ->
            {
            }
        }
    }
}
