/*
 * Stand-in for the view accessors that Kotlin Android Extensions (a Gradle-only compiler plugin,
 * no Maven artifact) generated from res/layout/view_item_check_med.xml: `import kotlinx.android.synthetic.main.view_item_check_med.view.*`.
 * Only the properties the app reads, on the receiver it reads them from (View); each one finds
 * the view with the R.id of its name under the receiver.
 */
package kotlinx.android.synthetic.main.view_item_check_med.view

import android.view.View
import com.lorvarex.mango.R

val View.cb_schedule_detail_toggle get() = findViewById<View>(R.id.cb_schedule_detail_toggle)
val View.image_view_up get() = findViewById<View>(R.id.image_view_up)
val View.image_view_down get() = findViewById<View>(R.id.image_view_down)
