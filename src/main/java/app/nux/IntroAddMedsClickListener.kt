/*
 * Logs the tap, starts NuxActivity and finishes the host activity, which removes it from the back
 * stack; a detached fragment skips both calls.
 */
package app.nux

import android.content.Intent
import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.activities.NuxActivity
import com.lorvarex.ui.nux.NuxIntroFragment

class IntroAddMedsClickListener(private val fragment: NuxIntroFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Event.log(Event.NuxStartInterstitialAddMedsTapped)
        fragment.activity?.startActivity(Intent(fragment.activity, NuxActivity::class.java))
        fragment.activity?.finish()
    }
}
