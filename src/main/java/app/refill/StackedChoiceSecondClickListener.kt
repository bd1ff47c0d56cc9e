package app.refill

import android.view.View

/**
 * Adapts a lambda to View.OnClickListener, passing the clicked view through.
 */
internal class StackedChoiceSecondClickListener(private val function: (View) -> Unit) : View.OnClickListener{
    override fun onClick(v: View) {
        function(v)
    }
}
