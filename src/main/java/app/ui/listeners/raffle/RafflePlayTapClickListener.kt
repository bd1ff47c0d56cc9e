/*
 * Drives the raffle play button. Each tap logs an event and increments the fragment's playIndex;
 * the first taps nudge the image down, with RafflePlayBounceRunnable bouncing it afterwards. Once
 * playIndex passes 2, and only once thanks to hasPlayed, the raffle is resolved with the wins that
 * RaffleWinsResponseConsumer stored on the fragment. A null wins dismisses the dialog with a
 * toast; otherwise the wins are added in a transaction and the dialog switches to a gift or
 * no-gift message. The raffle date update is queued in both cases.
 */
package app.ui.listeners.raffle

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.text.recordException
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.MangoORM
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.dialog.RafflePlayDialogFragment
import com.lorvarex.util.MeasureUtil
import com.lorvarex.util.StringUtil
import java.util.Locale

class RafflePlayTapClickListener(private val fragment: RafflePlayDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        Event.log(Event.PlayRafflePlayTapped)

        // Pre-increment: the value after this tap is compared, so a playIndex of 2 becomes 3 and
        // still animates, while 3 becomes 4 and does not.
        if (++fragment.playIndex <= 3) {
            // The same pixel distance drives this downward move and the bounce that follows.
            val distance = MeasureUtil.dpToPx(20)

            // Any exception from the lookup or animation, such as a null inflatedView, is dropped
            // so the tap still reaches the resolution check below.
            try {
                // A 50 ms linear move down by distance, then the bounce runnable takes over as the
                // end action.
                fragment.inflatedView!!.findViewById<ImageView>(R.id.molly)
                        .animate()
                        .setInterpolator(LinearInterpolator())
                        .translationY(distance.toFloat())
                        .setDuration(50)
                        .withEndAction(RafflePlayBounceRunnable(fragment, distance))
            } catch (e: Exception) {
            }
        }

        // Taps after the raffle is resolved only log and animate, because hasPlayed stays true.
        if (fragment.playIndex > 2 && !fragment.hasPlayed) {
            // Set first so later taps cannot resolve the raffle again, even on the null-wins path.
            fragment.hasPlayed = true
            fragment.baseActivity?.startPolling()

            // wins stays null until RaffleWinsResponseConsumer handles a successful response with
            // a body; an empty list is not null and takes the else branch.
            if (fragment.wins == null) {
                fragment.dismiss()
                Toast.makeText(MangoApp.instance, R.string.congrats_no_gift, Toast.LENGTH_SHORT).show()
                recordException("newWins == null", fragment.crashlytics)
            } else {
                // Adding the wins goes through MangoORM.transact via RafflePlayAddWinsRunnable,
                // whose wins!! is safe here because null was ruled out above.
                MangoORM.transact(RafflePlayAddWinsRunnable(fragment))
                fragment.inflatedView!!.findViewById<TextView>(R.id.lose_text).visibility = View.GONE
                fragment.inflatedView!!.findViewById<ImageView>(R.id.molly).setImageDrawable(fragment.baseActivity!!.getDrawable(R.drawable.molly_really_happy))
                var header: SpannableString
                // Checked after the transact call, so an empty result means the fetched wins left
                // the user with nothing unclaimed and the no-gift text is shown.
                if (MangoORM.getUser().unclaimedWins.isEmpty()) {
                    header = SpannableString(StringUtil.getString(R.string.congrats_txt_1))
                    // Bolds characters 0 to 22 of the string, so the string must have at least 22
                    // characters or setSpan throws.
                    header.setSpan(StyleSpan(Typeface.BOLD), 0, 22, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    val bottomText = SpannableString(StringUtil.getString(R.string.congrats_txt_2))
                    // Underlines from index 8 to the end; a string shorter than 8 characters makes
                    // setSpan throw.
                    bottomText.setSpan(UnderlineSpan(), 8, bottomText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    fragment.inflatedView!!.findViewById<TextView>(R.id.txt_bottom).setText(bottomText)
                    fragment.inflatedView!!.findViewById<TextView>(R.id.txt_bottom).setVisibility(View.VISIBLE)
                    fragment.inflatedView!!.findViewById<Button>(R.id.cta).setVisibility(View.GONE)
                } else {
                    // The winner header is formatted with the user's level and its first 16
                    // characters are bolded, so the formatted text must be at least 16 characters
                    // long.
                    header = SpannableString(StringUtil.getStringWithArgs(R.string.congrats_player, MangoORM.getUser().getLevel()))
                    header.setSpan(StyleSpan(Typeface.BOLD), 0, 16, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    fragment.inflatedView!!.findViewById<Button>(R.id.cta).setText(StringUtil.getString(R.string.raffle_play_winner_button).uppercase(Locale.getDefault()))
                    fragment.inflatedView!!.findViewById<ImageView>(R.id.img_confetti).setVisibility(View.VISIBLE)
                    fragment.inflatedView!!.findViewById<Button>(R.id.cta).setVisibility(View.VISIBLE)
                    fragment.inflatedView!!.findViewById<TextView>(R.id.txt_bottom).setVisibility(View.GONE)
                }
                // Both branches put their header in lose_text, which was hidden above and is shown
                // again here.
                fragment.inflatedView!!.findViewById<TextView>(R.id.lose_text).setText(header)
                fragment.inflatedView!!.findViewById<TextView>(R.id.lose_text).setVisibility(View.VISIBLE)
            }

            // Queued whether or not wins were available, so the raffle date is updated even when
            // the dialog was dismissed.
            MangoORM.transact(UpdateRaffleDateTask.instance)
        }
    }
}
