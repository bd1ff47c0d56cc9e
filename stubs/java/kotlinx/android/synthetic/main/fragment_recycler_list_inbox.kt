/*
 * Stand-in for the view accessors that Kotlin Android Extensions (a Gradle-only compiler plugin,
 * no Maven artifact) generated from res/layout/fragment_recycler_list_inbox.xml: `import kotlinx.android.synthetic.main.fragment_recycler_list_inbox.*`.
 * Only the properties the app reads, on the receiver it reads them from (Fragment); each one finds
 * the view with the R.id of its name, in the fragment's view (null while there is none).
 */
package kotlinx.android.synthetic.main.fragment_recycler_list_inbox

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.mango.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.vEmptyView get() = SyntheticViews.find<TextView>(this, R.id.vEmptyView)
val Fragment.vRecyclerInbox get() = SyntheticViews.find<RecyclerView>(this, R.id.vRecyclerInbox)
