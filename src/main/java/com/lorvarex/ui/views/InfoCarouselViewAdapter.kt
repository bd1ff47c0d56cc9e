/*
 * Supplies the carousel's pages as bare ImageViews built from pageDatas. The owning view replaces
 * that list and then calls notifyDataSetChanged. instantiateItem creates each page, adds it to the
 * pager container and returns the view as its own key. isViewFromObject matches that key by
 * equality, and destroyItem removes it.
 */
package com.lorvarex.ui.views

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.lorvarex.util.MeasureUtil
import com.squareup.picasso.Picasso

class InfoCarouselViewAdapter() : PagerAdapter() {

    var pageDatas: List<InfoCarouselPageData> = emptyList()

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return pageDatas.size
    }

    override fun instantiateItem(parent: ViewGroup, position: Int): Any{
        val imageView = ImageView(parent.context)
        val margin12 = MeasureUtil.dpToPx(12)
        val margin80 = MeasureUtil.dpToPx(80)

        // With an empty list, a blank, unpadded image view is still added.
        if (pageDatas.isNotEmpty()) {
            val pageData = pageDatas[position]
            // The runtime class of imageData picks the type. For example, an R.drawable id is an
            // Int and becomes RESOURCE, while a Double or null falls to UNKNOWN.
            val type = when (pageData.imageData) {
                is Int -> InfoCarouselPageData.Type.RESOURCE
                is Bitmap -> InfoCarouselPageData.Type.BITMAP
                is String -> InfoCarouselPageData.Type.URL
                else -> InfoCarouselPageData.Type.UNKNOWN
            }

            // Resource, URL and unknown images get 80 dp side padding and 12 dp top and bottom;
            // bitmaps get 12 dp on every side.
            when (type) {
                InfoCarouselPageData.Type.RESOURCE -> {
                    imageView.setPadding(margin80, margin12, margin80, margin12)
                    imageView.setImageResource(pageData.imageData as Int)
                }

                InfoCarouselPageData.Type.BITMAP -> {
                    imageView.setPadding(margin12, margin12, margin12, margin12)
                    imageView.setImageBitmap(pageData.imageData as Bitmap)
                }

                InfoCarouselPageData.Type.URL -> {
                    imageView.setPadding(margin80, margin12, margin80, margin12)
                    val imageUrl = pageData.imageData as? String
                    if (imageUrl!= null) {
                        Picasso.get().load(imageUrl).into(imageView)
                    }
                }

                InfoCarouselPageData.Type.UNKNOWN -> {
                    imageView.setPadding(margin80, margin12, margin80, margin12)
                }
            }
        }

        parent.addView(imageView)
        return imageView
    }

    override fun destroyItem(parent: ViewGroup, position: Int, obj: Any) {
        parent.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int {
        // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all pages
        // rather than keep stale ones.
        return POSITION_NONE
    }
}
