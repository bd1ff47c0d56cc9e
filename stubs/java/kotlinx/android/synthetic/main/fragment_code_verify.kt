/*
 * Stand-in for the view accessors that Kotlin Android Extensions (a Gradle-only compiler plugin,
 * no Maven artifact) generated from res/layout/fragment_code_verify.xml: `import kotlinx.android.synthetic.main.fragment_code_verify.view.*`.
 * Only the properties the app reads, on the receiver it reads them from (View); each one finds
 * the view with the R.id of its name under the receiver.
 */
package kotlinx.android.synthetic.main.fragment_code_verify.view

import android.view.View
import com.lorvarex.mango.R

val View.yesCode get() = findViewById<View>(R.id.yesCode)
val View.noCode get() = findViewById<View>(R.id.noCode)
