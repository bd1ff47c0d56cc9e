/*
 * Two-page copay tour carousel. When its view is created it builds the page list from string,
 * drawable and color resources and hands that list to the InfoCarouselView. It then registers
 * itself as the carousel's page-change listener and selects page 0. Selecting the final page sets
 * lastPageReached, an observable flag that this class only ever sets to true.
 */
package com.lorvarex.features.flows

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.fragments.BaseMangoFragment
import com.lorvarex.ui.nux.NuxDelegate
import com.lorvarex.ui.views.InfoCarouselPageData
import com.lorvarex.ui.views.InfoCarouselView

class TourCopaySlidesFragment : BaseMangoFragment(), ViewPager.OnPageChangeListener {

    /**
     * Starts false and turns true when the last index is selected. With the two pages built here,
     * that happens once the user reaches index 1, and the flag stays true after that.
     */
    val lastPageReached = ObservableBoolean(false)
    public override fun getLayoutResId(): Int {
        return R.layout.fragment_tour_copay_slides
    }

    override fun isToolbarShown(): Boolean = false
    override fun isElevated(): Boolean = false
    override fun isBackButtonShown(): Boolean = false
    override fun getViewModel(): ViewModel? = null
    override fun getTitle(): String = ""

    /**
     * Stays empty until onViewCreated fills it. While it is empty, lastIndex is -1, so no position
     * matches and the flag is left alone.
     */
    private var pageDatas: List<InfoCarouselPageData> = emptyList()

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        if (position == pageDatas.lastIndex) {
            lastPageReached.set(true)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onResume() {
        super.onResume()
        setToolbarElevated(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarShown(false)
        theme = Theme.White

        // Colors are read through the app-wide MangoApp.instance context, not the fragment's own
        // context.
        pageDatas = listOf(
            InfoCarouselPageData(
                getString(R.string.tour_copay_at_pharmacy),
                getString(R.string.tour_copay_at_pharmacy_desc),
                R.drawable.money_vault,
                ContextCompat.getColor(MangoApp.instance, R.color.grey_black_87pct)
            ),
            InfoCarouselPageData(
                getString(R.string.tour_copay_meds),
                getString(R.string.tour_copay_meds_desc),
                R.drawable.star_struck,
                ContextCompat.getColor(MangoApp.instance, R.color.grey_black_87pct)
            )
        )
        (this.view?.findViewById<View>(R.id.info_carousel_view) as InfoCarouselView).pageDatas = pageDatas
        (this.view?.findViewById<View>(R.id.info_carousel_view) as InfoCarouselView).addPageChangeListener(this)
        (this.view?.findViewById<View>(R.id.info_carousel_view) as InfoCarouselView).onPageSelected(0)
        // Runs the last-page check for page 0 directly. With two pages, lastIndex is 1, so the
        // flag stays false; a one-page list would set it right here.
        onPageSelected(0)
    }

    lateinit var nuxDelegate: NuxDelegate

    companion object
}
