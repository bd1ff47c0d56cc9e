/*
 * Runs AddDailyExtraTask in an ORM transaction, marks firstMedPointsAwarded in NUX state, then
 * completes the teach step.
 */
package app.nux

import android.view.View
import com.lorvarex.domain.MangoORM
import com.lorvarex.ui.nux.NuxTeachFragment

class NuxTeachAddFirstMedClickListener(private val fragment: NuxTeachFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        MangoORM.transact(AddDailyExtraTask())
        fragment.delegate.state.firstMedPointsAwarded = true
        fragment.delegate.onComplete()
    }
}
