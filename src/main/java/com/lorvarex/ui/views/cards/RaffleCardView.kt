/*
 * Renders a raffle card whose text, colors and tap action follow the state returned by
 * RaffleState.state(), and which shows an unavailable message when there is no network.
 * updateContent is the single entry point. It cancels any running countdown and resets the layouts
 * through applyDefaultStyle. It then fills one area through showMessage, showHighlight or a
 * ticking countdown, and sets a click listener. The timer held in countDownTimer is shared by
 * updateContent, the window attach and detach callbacks, and the timer's own onFinish, which calls
 * updateContent again when the time runs out. user is loaded in onFinishInflate and must be set
 * before updateContent runs.
 */
package com.lorvarex.ui.views.cards

import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import app.listeners.cards.RafflePlayClickListener
import app.listeners.cards.RaffleRedeemClickListener
import app.listeners.cards.RaffleRoleClickListener
import app.listeners.cards.RaffleStateClickListener

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.User
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.RaffleState
import com.lorvarex.util.DateUtil
import com.lorvarex.util.ScheduledTasks
import com.lorvarex.util.StringUtil
import com.lorvarex.util.Util

import org.joda.time.DateTime

import java.util.concurrent.TimeUnit

class RaffleCardView(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs) {

    private val crashlytics = FirebaseCrashlytics.getInstance()
    /**
     * Set in onFinishInflate; because it is lateinit, any updateContent call made before that
     * throws.
     */
    lateinit var user: User
    /**
     * Holds the last countdown started by updateContent. It is cancelled but never set back to
     * null, so after the first countdown it stays non-null, which onAttachedToWindow uses as its
     * signal to rebuild.
     */
    var countDownTimer: CountDownTimer? = null

    companion object {
        private val TWO_DIGIT_FORMAT = "%02d"
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        user = MangoORM.getUser()
        val headerView = findViewById<CardHeaderView>(R.id.card_header)
        // The safe call lets a layout without card_header still get its content built.
        headerView?.setTitle(R.string.card_raffle)
        updateContent()
    }

    override fun updateContent() {
        // Cancelling first keeps at most one timer ticking; otherwise a stale timer could keep
        // rewriting the countdown text and call updateContent again from its onFinish.
        if (countDownTimer != null)
            countDownTimer!!.cancel()
        // This is the default listener for every state; the Winner (with unclaimed wins),
        // ReadyToPlay and zero-countdown branches replace it.
        setOnClickListener(RaffleStateClickListener(this))

        if (!Util.isNetworkConnected()) {
            applyDefaultStyle()
            showUnavailable()
            return
        }

        when (RaffleState.state()) {
            RaffleState.UnderLeveled -> {
                applyDefaultStyle()
                // An arg of 0 makes showMessage use the plain string without formatting.
                showMessage(R.string.raffle_need_attempt, 0)
            }
            RaffleState.WonAtCurrentLevel -> {
                applyDefaultStyle()
                showMessage(R.string.raffle_attempts_left, user.getLevel())
            }
            RaffleState.WonAtMaxLevel -> {
                applyDefaultStyle()
                showMessage(R.string.raffle_check_for_weekly_gift, 0)
            }
            RaffleState.Winner -> {
                applyDefaultStyle()
                showHighlight(R.string.raffle_claim_weekly_gift, R.color.mango_bright_orange)
                // With no unclaimed wins the card still shows the claim highlight but keeps the
                // default state listener.
                if (!user.unclaimedWins.isEmpty()) {
                    setOnClickListener(RaffleRedeemClickListener(this))
                }
                Event.log(Event.GiftClaimCardPresented)
            }
            RaffleState.ReadyToPlay -> {
                applyDefaultStyle()
                showHighlight(R.string.raffle_play_for_free, R.color.mango_green)
                setOnClickListener(RaffleRoleClickListener(this))
                Event.log(Event.CardRaffleReadyToPlayPresented)
            }
            RaffleState.Countdown -> {
                // There are three cases: exactly zero means the wait is over and the play
                // highlight is shown, a negative value is treated as unavailable, and a positive
                // value starts a countdown that ticks every second.
                val remainingSeconds = ScheduledTasks.remainingSeconds
                if (remainingSeconds == 0L) {
                    applyDefaultStyle()
                    showHighlight(R.string.raffle_play_for_free, R.color.mango_green)
                    setOnClickListener(RafflePlayClickListener(this))
                    val now = DateTime()
                    // Reports to Crashlytics when the countdown reached zero while the configured
                    // next raffle date is still in the future.
                    if (now.isBefore(Mango.config?.raffleNextDate)) {
                        crashlytics.recordException(Exception("Countdown ended before config.raffleNextDate: " + DateUtil.isoDateTimeFormat.print(Mango.config?.raffleNextDate)))
                    }
                } else if (remainingSeconds < 0) {
                    applyDefaultStyle()
                    showUnavailable()
                } else {
                    applyDefaultStyle()
                    if (RaffleState.state() == RaffleState.Countdown) {
                        var secondsRemaining: Long = ScheduledTasks.remainingSeconds
                        // For example, 90 remaining seconds give a 90000 ms timer that ticks every
                        // 1000 ms.
                        val milliSecs = secondsRemaining * 1000
                        if (secondsRemaining > 0) {
                            countDownTimer = object : CountDownTimer(milliSecs, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    // Each unit is the whole total, not a remainder, so the modulo
                                    // lines below reduce them. For 90061000 ms, days is 1, hours
                                    // 25 becomes "01", minutes 1501 becomes "01" and seconds 90061
                                    // becomes "01".
                                    val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                    val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                    val hours: Long = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                                    val days: Long = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                                    var countdownString: SpannableString;
                                    val minutesRemainder = String.format(TWO_DIGIT_FORMAT, minutes % 60)
                                    val secondsRemainder = String.format(TWO_DIGIT_FORMAT, seconds % 60)
                                    val hoursRemainder = String.format(TWO_DIGIT_FORMAT, hours % 24)
                                    val daysString = String.format(TWO_DIGIT_FORMAT, days)

                                    // Shows the two largest units: with at least a day left it
                                    // shows days and hours, with at least an hour left it shows
                                    // hours and minutes, otherwise minutes and seconds.
                                    countdownString =
                                            if (days > 0) SpannableString(StringUtil.getStringWithArgs(R.string.raffle_ready_countdown_day_hour, daysString, hoursRemainder))
                                            else if (hours > 0) SpannableString(StringUtil.getStringWithArgs(R.string.raffle_ready_countdown_hour_min, hoursRemainder, minutesRemainder))
                                            else SpannableString(StringUtil.getStringWithArgs(R.string.raffle_ready_countdown_min_sec, minutesRemainder, secondsRemainder))

                                    //making the third and the last character smaller
                                    countdownString.setSpan(RelativeSizeSpan(.5f), 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                                    countdownString.setSpan(StyleSpan(Typeface.NORMAL), 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                                    // The fixed span bounds need the formatted text to be at least
                                    // three characters long; these two spans cover only its final
                                    // character.
                                    countdownString.setSpan(RelativeSizeSpan(.5f), countdownString.length - 1, countdownString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                                    countdownString.setSpan(StyleSpan(Typeface.NORMAL), countdownString.length - 1, countdownString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                                    findViewById<TextView>(R.id.card_raffle_countdown_timer).setText(countdownString)
                                    // applyDefaultStyle hid this layout in updateContent, so the
                                    // countdown appears only once onTick first runs.
                                    findViewById<LinearLayout>(R.id.card_raffle_ready_layout).setVisibility(View.VISIBLE)
                                }

                                override fun onFinish() {
                                    // Setting the stored remaining time to zero before rebuilding
                                    // lets updateContent take its zero branch, as long as
                                    // RaffleState.state() still reports Countdown.
                                    ScheduledTasks.updateRemaining(0)
                                    updateContent()
                                }
                            }.start()
                        }
                    }
                }
            }
            RaffleState.Unknown -> {
                applyDefaultStyle()
                showUnavailable()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilds only when a countdown was created before, restarting the timer that
        // onDetachedFromWindow cancelled; updateContent cancels the old timer first, so
        // re-attaching does not stack timers.
        if (countDownTimer != null)
            updateContent()
    }

    override fun onDetachedFromWindow() {
        // Stops the ticks and the onFinish rebuild while the view is off screen.
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Every branch calls this first, so at most one of the ready, message and play layouts shows,
     * and the background returns to white after a highlight has colored it.
     */
    fun applyDefaultStyle() {
        findViewById<LinearLayout>(R.id.card_raffle_ready_layout).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.card_raffle_message_layout).setVisibility(View.GONE)
        findViewById<LinearLayout>(R.id.card_raffle_play_layout).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.items).setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    fun showUnavailable() {
        applyDefaultStyle()
        showMessage(R.string.raffle_unavailable, 0)
    }

    fun showErrorToast() {
        val toast: Toast = Toast.makeText(mainActivity, R.string.raffle_attempts_unavailable, Toast.LENGTH_LONG)
        toast.show()
    }

    /**
     * An arg of 0 or less means "no argument": the string is used as it is instead of being
     * formatted, so a user level of 0 shows the unformatted text.
     */
    fun showMessage(stringId: Int, arg: Int) {
        if (arg > 0) findViewById<TextView>(R.id.card_raffle_message).text = StringUtil.getStringWithArgs(stringId, arg)
        else findViewById<TextView>(R.id.card_raffle_message).text = StringUtil.getString(stringId)
        findViewById<LinearLayout>(R.id.card_raffle_message_layout).setVisibility(View.VISIBLE)
    }

    /**
     * Uppercases the text and colors its last three characters green. The text must have at least
     * three characters, since the span starts three characters from the end.
     */
    fun showHighlight(stringId: Int, colorId: Int) {
        findViewById<ImageView>(R.id.card_raffle_icon).setImageResource(R.drawable.ic_raffle_plus_circle)
        var stringStart: String = StringUtil.getString(stringId)
        var stringUpper = stringStart.uppercase()
        var playString = SpannableString(stringUpper)
        var greenSpan: ForegroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.mango_present_green))
        playString.setSpan(greenSpan, playString.length - 3, playString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        findViewById<TextView>(R.id.card_raffle_play_place).setText(playString);
        // colorId tints the whole items area; applyDefaultStyle resets it to white.
        findViewById<RelativeLayout>(R.id.items).setBackgroundColor(ContextCompat.getColor(context, colorId))
        findViewById<LinearLayout>(R.id.card_raffle_play_layout).setVisibility(View.VISIBLE)
    }
}
