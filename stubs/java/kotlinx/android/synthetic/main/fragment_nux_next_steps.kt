/*
 * Stand-in for the view accessors that Kotlin Android Extensions (a Gradle-only compiler plugin,
 * no Maven artifact) generated from res/layout/fragment_nux_next_steps.xml: `import kotlinx.android.synthetic.main.fragment_nux_next_steps.view.*`.
 * Only the properties the app reads, on the receiver it reads them from (View); each one finds
 * the view with the R.id of its name under the receiver.
 */
package kotlinx.android.synthetic.main.fragment_nux_next_steps.view

import android.view.View
import android.widget.TextView
import com.lorvarex.mango.R

val View.addMoreCta get() = findViewById<TextView>(R.id.addMoreCta)
val View.doneCta get() = findViewById<TextView>(R.id.doneCta)
val View.carousel get() = findViewById<View>(R.id.carousel)
