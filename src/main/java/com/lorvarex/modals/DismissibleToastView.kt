/*
 * Base view for a fancy toast shown in a CoordinatorLayout. It attaches a swipe behavior that
 * dismisses in any direction, logs a dismissal event for the toast's tracking tag, and asks
 * DialogManager to clear the shown toast and start the next. A short touch goes to the view's
 * click listener instead of the swipe, and dismissWithAnimation takes the same clear-and-next path
 * after sliding the view up.
 */
package com.lorvarex.modals

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.lorvarex.globals.Const
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.activities.BaseActivity

abstract class DismissibleToastView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    /**
     * Null when the context is not a BaseActivity; DialogManager then clears currentToast but
     * shows nothing new.
     */
    val mainActivity: BaseActivity?
        get() = context as? BaseActivity

    /**
     * Must be set before the toast can be swiped away, since onDismiss reads its tracking tag.
     */
    lateinit var fancyToast: FancyToast

    override fun onFinishInflate() {
        super.onFinishInflate()

        val behavior = ToastSwipeDismissBehavior()
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY)
        behavior.setListener(object : SwipeDismissBehavior.OnDismissListener {
            override fun onDismiss(view: View?) {
                // Tags outside this list, and a null tag, log nothing.
                when (fancyToast.trackingTag) {
                    Const.TrackingTag.FirstMed -> Event.log(Event.FancyToastFirstMedDismissed)
                    Const.TrackingTag.FirstHabit -> Event.log(Event.FancyToastFirstHabitDismissed)
                    Const.TrackingTag.FirstCheckIn -> Event.log(Event.FancyToastFirstCareRecipientDismissed)
                    Const.TrackingTag.PerfectDay -> Event.log(Event.FancyToastPerfectDayDismissed)
                    Const.TrackingTag.LevelUp -> Event.log(Event.FancyToastLevelUpDismissed)
                    Const.TrackingTag.Interaction -> Event.log(Event.FancyToastInteractionDismissed)
                    Const.TrackingTag.Gift -> Event.log(Event.FancyToastGiftDismissed)
                    Const.TrackingTag.UserSupport -> Event.log(Event.FancyToastUserSupportDismissed)
                    Const.TrackingTag.ESIMessage -> Event.log(Event.FancyToastESIMessageDismissed)
                    Const.TrackingTag.PerfectWeek -> Event.log(Event.FancyToastPerfectWeekDismissed)
                    else -> {
                    }
                }

                DialogManager.clearAndShowNext(mainActivity)
            }

            override fun onDragStateChanged(state: Int) {
                // Do nothing
            }
        })

        (layoutParams as? CoordinatorLayout.LayoutParams)?.let {
            it.behavior = behavior
            layoutParams = it
        }
    }

    fun dismissWithAnimation() {
        // Moving up by its own height puts the view just above its starting top edge before the
        // queue advances.
        animate().translationY(-height.toFloat()).withEndAction {
            DialogManager.clearAndShowNext(mainActivity)
        }
    }


    abstract fun bindContent()

    inner class ToastSwipeDismissBehavior : SwipeDismissBehavior<DismissibleToastView>() {

        private var lastTouchTime: Long = 0
        override fun onInterceptTouchEvent(
            parent: CoordinatorLayout,
            child: DismissibleToastView,
            ev: MotionEvent
        ): Boolean {
            return when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchTime = System.currentTimeMillis()
                    super.onInterceptTouchEvent(parent, child, ev)
                }
                MotionEvent.ACTION_UP -> {
                    // A short touch counts as a tap on the toast
                    if ((System.currentTimeMillis() - lastTouchTime) <= ViewConfiguration.getTapTimeout()) {
                        callOnClick()
                        false
                    } else {
                        super.onInterceptTouchEvent(parent, child, ev)
                    }
                }
                else -> super.onInterceptTouchEvent(parent, child, ev)
            }
        }
    }

    companion object {
        const val NONE = 0
    }
}
