/*
 * Stand-in for the view accessors that Kotlin Android Extensions (a Gradle-only compiler plugin,
 * no Maven artifact) generated from res/layout/fragment_nux_activation.xml: `import kotlinx.android.synthetic.main.fragment_nux_activation.*`.
 * Only the properties the app reads, on the receiver it reads them from (Fragment); each one finds
 * the view with the R.id of its name, in the fragment's view (null while there is none).
 */
package kotlinx.android.synthetic.main.fragment_nux_activation

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.lorvarex.mango.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.inputActivationCode get() = SyntheticViews.find<EditText>(this, R.id.inputActivationCode)
