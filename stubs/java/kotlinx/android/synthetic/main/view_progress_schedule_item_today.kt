/*
 * Stand-in for the view accessors that Kotlin Android Extensions (a Gradle-only compiler plugin,
 * no Maven artifact) generated from res/layout/view_progress_schedule_item_today.xml: `import kotlinx.android.synthetic.main.view_progress_schedule_item_today.view.*`.
 * Only the properties the app reads, on the receiver it reads them from (View); each one finds
 * the view with the R.id of its name under the receiver.
 */
package kotlinx.android.synthetic.main.view_progress_schedule_item_today.view

import android.view.View
import com.lorvarex.mango.R

val View.detail_overlay_stub get() = findViewById<View>(R.id.detail_overlay_stub)
val View.schedule_detail_record_button get() = findViewById<View>(R.id.schedule_detail_record_button)
val View.button_take_now get() = findViewById<View>(R.id.button_take_now)
