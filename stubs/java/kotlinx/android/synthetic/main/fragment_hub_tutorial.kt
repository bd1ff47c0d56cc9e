/*
 * Stand-in for the view accessors that Kotlin Android Extensions (a Gradle-only compiler plugin,
 * no Maven artifact) generated from res/layout/fragment_hub_tutorial.xml: `import kotlinx.android.synthetic.main.fragment_hub_tutorial.*`.
 * Only the properties the app reads, on the receiver it reads them from (Fragment); each one finds
 * the view with the R.id of its name, in the fragment's view (null while there is none).
 */
package kotlinx.android.synthetic.main.fragment_hub_tutorial

import android.view.View
import androidx.fragment.app.Fragment
import com.lorvarex.mango.R
import com.lorvarex.ui.views.InfoCarouselView
import kotlinx.android.synthetic.SyntheticViews

val Fragment.buttonBottomLeft get() = SyntheticViews.find<View>(this, R.id.buttonBottomLeft)
val Fragment.buttonBottomRight get() = SyntheticViews.find<View>(this, R.id.buttonBottomRight)
val Fragment.hubCarouselView get() = SyntheticViews.find<InfoCarouselView>(this, R.id.hubCarouselView)
