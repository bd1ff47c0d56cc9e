/*
 * Updates the hub tutorial carousel when the observed name changes. The name is formatted into a
 * greeting and stored as the first page's description. The on-screen label changes too when that
 * page is visible. Nothing happens if the carousel has no pages.
 */
package app.ui.listeners2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.lorvarex.R
import com.lorvarex.ui.fragments.HubTutorialFragment
import com.lorvarex.ui.views.InfoCarouselView

class HubTutorialNameObserver(val fragment: HubTutorialFragment) : Observer<String?> {
    override fun onChanged(name: String?) {
        (fragment.view?.findViewById<View>(R.id.hubCarouselView) as InfoCarouselView).let { view ->
            fragment.getString(R.string.hub_nux_hello_detail, name).let { description ->
                view.pageDatas.let { pageDatas ->
                    if (pageDatas.size > 0) {
                        pageDatas[0].description = description
                        // Only page 0 shows this description, so at any other position the visible
                        // label is left alone.
                        if (view.pagePosition == 0) {
                            view.findViewById<AppCompatTextView>(R.id.description).text = description
                        }
                    }
                }
            }
        }
    }
}
