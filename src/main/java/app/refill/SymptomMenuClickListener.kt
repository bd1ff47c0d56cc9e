/*
 * Forwards a tap on a symptom's menu to the form view's menu listener, passing the symptom and the
 * view that was tapped.
 */
package app.refill

import android.view.View

import com.lorvarex.struct.Symptom
import com.lorvarex.ui.views.SymptomItemFormView

internal class SymptomMenuClickListener(val listener: SymptomItemFormView.MenuClickListener,
                                        val symptom: Symptom) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.onSymptomMenuClick(symptom, v)
    }
}
