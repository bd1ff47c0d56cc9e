/*
 * Stand-in for the view accessors that Kotlin Android Extensions (a Gradle-only compiler plugin,
 * no Maven artifact) generated from res/layout/fragment_nux_added_med_list.xml: `import kotlinx.android.synthetic.main.fragment_nux_added_med_list.*`.
 * Only the properties the app reads, on the receiver it reads them from (Fragment); each one finds
 * the view with the R.id of its name, in the fragment's view (null while there is none).
 */
package kotlinx.android.synthetic.main.fragment_nux_added_med_list

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.mango.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.link_nux_add_different_med get() = SyntheticViews.find<View>(this, R.id.link_nux_add_different_med)
val Fragment.list_meds_added get() = SyntheticViews.find<RecyclerView>(this, R.id.list_meds_added)
