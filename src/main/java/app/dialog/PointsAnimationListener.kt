/*
 * On each animation frame, writes the animated value after a "+" into the points text view, so 25
 * shows "+25".
 */
package app.dialog

import android.animation.ValueAnimator
import androidx.appcompat.widget.AppCompatTextView
import com.lorvarex.R
import com.lorvarex.modals.FancyToastPointsView

class PointsAnimationListener(val pointsView: FancyToastPointsView) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    pointsView.findViewById<AppCompatTextView?>(R.id.textview_points)!!.text = "+" + animation.animatedValue
  }
}
