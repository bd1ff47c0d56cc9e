/*
 * Stand-in for the view accessors that Kotlin Android Extensions (a Gradle-only compiler plugin,
 * no Maven artifact) generated from res/layout/fragment_med_search.xml: `import kotlinx.android.synthetic.main.fragment_med_search.*`.
 * Only the properties the app reads, on the receiver it reads them from (Fragment); each one finds
 * the view with the R.id of its name, in the fragment's view (null while there is none).
 */
package kotlinx.android.synthetic.main.fragment_med_search

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorvarex.mango.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.edit_text_search_med get() = SyntheticViews.find<EditText>(this, R.id.edit_text_search_med)
val Fragment.image_magnifying_glass get() = SyntheticViews.find<ImageView>(this, R.id.image_magnifying_glass)
val Fragment.learn_more_layout get() = SyntheticViews.find<View>(this, R.id.learn_more_layout)
val Fragment.text_prompt get() = SyntheticViews.find<TextView>(this, R.id.text_prompt)
