/*
 * Stand-in for the view accessors that Kotlin Android Extensions (a Gradle-only compiler plugin,
 * no Maven artifact) generated from res/layout/fragment_giftcode_intro.xml: `import kotlinx.android.synthetic.main.fragment_giftcode_intro.view.*`.
 * Only the properties the app reads, on the receiver it reads them from (View); each one finds
 * the view with the R.id of its name under the receiver.
 */
package kotlinx.android.synthetic.main.fragment_giftcode_intro.view

import android.view.View
import android.widget.TextView
import com.lorvarex.mango.R

val View.introJarHint get() = findViewById<View>(R.id.introJarHint)
val View.introCoupon get() = findViewById<View>(R.id.introCoupon)
val View.addMedsButton get() = findViewById<TextView>(R.id.addMedsButton)
