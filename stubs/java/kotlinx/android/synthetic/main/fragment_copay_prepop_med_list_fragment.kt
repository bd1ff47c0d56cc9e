/*
 * Stand-in for the view accessors that Kotlin Android Extensions (a Gradle-only compiler plugin,
 * no Maven artifact) generated from res/layout/fragment_copay_prepop_med_list_fragment.xml: `import kotlinx.android.synthetic.main.fragment_copay_prepop_med_list_fragment.*`.
 * Only the properties the app reads, on the receiver it reads them from (Fragment); each one finds
 * the view with the R.id of its name, in the fragment's view (null while there is none).
 */
package kotlinx.android.synthetic.main.fragment_copay_prepop_med_list_fragment

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.mango.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.list_meds get() = SyntheticViews.find<RecyclerView>(this, R.id.list_meds)
