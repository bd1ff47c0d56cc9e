/*
 * Second stage of the raffle image animation, started as the end action of the tap listener's
 * short downward move.
 */
package app.ui.listeners.raffle

import android.view.animation.BounceInterpolator
import android.widget.ImageView
import com.lorvarex.R
import com.lorvarex.ui.fragments.dialog.RafflePlayDialogFragment

class RafflePlayBounceRunnable(
        private val fragment: RafflePlayDialogFragment,
        private val distance: Int
) : Runnable {

    /**
     * Animates the same image as the tap listener over 600 ms with a BounceInterpolator, using the
     * negated distance as the last translation target and no end action.
     */
    override fun run() {
        fragment.inflatedView!!.findViewById<ImageView>(R.id.molly)
                .animate()
                .setInterpolator(BounceInterpolator())
                .translationY(distance.toFloat())
                .translationY((-distance).toFloat())
                .setDuration(600)
                .withEndAction(null)
    }
}
