/*
 * Stand-in for the view accessors that Kotlin Android Extensions (a Gradle-only compiler plugin,
 * no Maven artifact) generated from res/layout/fragment_nux_confetti.xml: `import kotlinx.android.synthetic.main.fragment_nux_confetti.*`.
 * Only the properties the app reads, on the receiver it reads them from (Fragment); each one finds
 * the view with the R.id of its name, in the fragment's view (null while there is none).
 */
package kotlinx.android.synthetic.main.fragment_nux_confetti

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorvarex.mango.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.text_disclaimer get() = SyntheticViews.find<TextView>(this, R.id.text_disclaimer)
val Fragment.button_get_started get() = SyntheticViews.find<View>(this, R.id.button_get_started)
val Fragment.button_use_different_terms get() = SyntheticViews.find<View>(this, R.id.button_use_different_terms)
