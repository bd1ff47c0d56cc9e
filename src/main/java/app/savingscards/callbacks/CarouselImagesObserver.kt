/*
 * Shows each bitmap from an observed list as a page of the savings cards fragment's carousel, with
 * empty text fields and a zero last argument. A null value leaves the carousel unchanged.
 */
package app.savingscards.callbacks

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.Observer
import com.lorvarex.R
import com.lorvarex.ui.fragments.savingscards.SavingsCardsFragment
import com.lorvarex.ui.views.InfoCarouselPageData
import com.lorvarex.ui.views.InfoCarouselView

class CarouselImagesObserver(private val fragment: SavingsCardsFragment) : Observer<Any> {
    override fun onChanged(t: Any?) {
        // Only the outer List type is checked at runtime, not the element type.
        val images = t as List<Bitmap>?
        images?.let {
            (fragment.view?.findViewById<View>(R.id.carousel) as InfoCarouselView)
                    .pageDatas = images.map { InfoCarouselPageData("", "", it, 0) }
        }
    }
}
