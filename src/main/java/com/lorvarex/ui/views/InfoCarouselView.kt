/*
 * Shows a paged image carousel with a title and description that follow the selected page.
 * onFinishInflate installs an InfoCarouselViewAdapter, ties the tab indicator to the pager and
 * registers this view as its own page listener. Assigning pageDatas then pushes the list into that
 * adapter. Each page selection recolours the text and cross-fades any text that changed. pageDatas
 * only reaches the pager once onFinishInflate has installed the adapter.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lorvarex.R
import com.lorvarex.ui.MangoViewPager

class InfoCarouselView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet), ViewPager.OnPageChangeListener {

    private val titleView: AppCompatTextView
        get() = findViewById(R.id.title)

    private val descriptionView: AppCompatTextView
        get() = findViewById(R.id.description)

    private val viewPager: MangoViewPager
        get() = findViewById(R.id.carouselViewPager)

    private val tabLayout: TabLayout
        get() = findViewById(R.id.tabLayout)

    /**
     * Index of the page last reported by onPageSelected; it is stored even when there is no page
     * data.
     */
    var pagePosition: Int = 0
    var pageDatas: List<InfoCarouselPageData> = emptyList()
        set(value) {
            field = value
            val adapter = viewPager.adapter
            if (adapter is InfoCarouselViewAdapter) {
                adapter.pageDatas = value
                // The adapter reports POSITION_NONE for every page, so this call rebuilds all
                // pages from the new list.
                adapter.notifyDataSetChanged()
            }
        }

    override fun onPageSelected(position: Int) {
        pagePosition = position
        if (pageDatas.isEmpty()) {
            return
        }

        // Assumes position lies within pageDatas; the check above covers only an empty list.
        val pageData = pageDatas[position]
        titleView.setTextColor(pageData.textColor)
        descriptionView.setTextColor(pageData.textColor)

        // Both fields share one 250 ms fade-in. Each fade-out swaps in the new text when it ends
        // and then starts that fade-in.
        val fadeIn = AlphaAnimation(0f, 1f)
        fadeIn.duration = 250

        // Text that already matches is left alone, so a page with the same title keeps it steady
        // instead of flashing it.
        if (titleView.text != pageData.title) {
            val fadeOut = AlphaAnimation(1f, 0f)
            fadeOut.duration = 250
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {
                }

                override fun onAnimationEnd(p0: Animation?) {
                    titleView.text = pageData.title
                    titleView.startAnimation(fadeIn)
                }

                override fun onAnimationStart(p0: Animation?) {
                }
            })

            titleView.startAnimation(fadeOut)
        }

        if (descriptionView.text != pageData.description) {
            val fadeOut = AlphaAnimation(1f, 0f)
            fadeOut.duration = 250
            fadeOut.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {
                }

                override fun onAnimationEnd(p0: Animation?) {
                    descriptionView.text = pageData.description
                    descriptionView.startAnimation(fadeIn)
                }

                override fun onAnimationStart(p0: Animation?) {
                }
            })

            descriptionView.startAnimation(fadeOut)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewPager.adapter = InfoCarouselViewAdapter()
        tabLayout.setupWithViewPager(viewPager, true)
        addPageChangeListener(this)

    }

    fun addPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        viewPager.addOnPageChangeListener(listener)
    }
}
