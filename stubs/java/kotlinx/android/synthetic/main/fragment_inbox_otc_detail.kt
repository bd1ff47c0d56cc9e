/*
 * Stand-in for the view accessors that Kotlin Android Extensions (a Gradle-only compiler plugin,
 * no Maven artifact) generated from res/layout/fragment_inbox_otc_detail.xml: `import kotlinx.android.synthetic.main.fragment_inbox_otc_detail.*`.
 * Only the properties the app reads, on the receiver it reads them from (Fragment); each one finds
 * the view with the R.id of its name, in the fragment's view (null while there is none).
 */
package kotlinx.android.synthetic.main.fragment_inbox_otc_detail

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lorvarex.mango.R
import kotlinx.android.synthetic.SyntheticViews

val Fragment.vOfflineView get() = SyntheticViews.find<View>(this, R.id.vOfflineView)
val Fragment.vMessagesContentView get() = SyntheticViews.find<View>(this, R.id.vMessagesContentView)
val Fragment.vTopContentHeader get() = SyntheticViews.find<TextView>(this, R.id.vTopContentHeader)
val Fragment.vMessageHeaderText get() = SyntheticViews.find<TextView>(this, R.id.vMessageHeaderText)
val Fragment.vMessageBodyText get() = SyntheticViews.find<TextView>(this, R.id.vMessageBodyText)
