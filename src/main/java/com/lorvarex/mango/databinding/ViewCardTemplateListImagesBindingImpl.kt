/*
 * Binds a card template to a CardHeaderImages variable: a header image, a headline and a list of
 * captioned images. The header's headlineText and headlineLines are observed in slots 0 and 1. The
 * image list and header image are read only when the variable itself is set or everything is
 * invalidated. Bits in mDirtyFlags are 0x1 headline text changed, 0x2 headlineLines changed, 0x4
 * images set and 0x8 full invalidation; executeBindings takes and clears them under the lock.
 */
package com.lorvarex.mango.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.databinding.FillingLinearLayoutManager
import com.lorvarex.databinding.bindBackgroundTint
import com.lorvarex.databinding.bindCardImage
import com.lorvarex.features.home.domain.CardHeader
import com.lorvarex.features.home.domain.CardHeaderImages
import com.lorvarex.features.home.domain.CardImage
import com.lorvarex.features.home.ui.adapters.ListImageCaptionAdapter
import com.lorvarex.mango.R

class ViewCardTemplateListImagesBindingImpl : ViewCardTemplateListImagesBinding {
    var mDirtyFlags: Long = -1

    val mRootLayout2: ConstraintLayout

    /**
     * Index 3 of the bindings array; it is not among the base class constructor's views, so it is
     * held here.
     */
    val imageView: ImageView

    /**
     * No id-only views, so the id table is null and all five views come from layout tags.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, mapBindings(component, view, 5, null, null))

    private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any>) : super(
        component, view, 2,
        bindings[1] as ConstraintLayout,
        bindings[4] as RecyclerView,
        bindings[2] as TextView
    ) {

        rootLayout.setTag(null)
        mRootLayout2 = bindings[0] as ConstraintLayout
        mRootLayout2.setTag(null)
        imageView = bindings[3] as ImageView
        imageView.setTag(null)
        recyclerView.setTag(null)
        textView.setTag(null)

        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x8 is included in every mask executeBindings checks, so it rebinds all views.
            mDirtyFlags = 8
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Only id 6 is accepted, setting bit 0x4; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?) = when (variableId) {

            6 -> {
                this.mImages = variable as CardHeaderImages?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                notifyPropertyChanged(6)
                requestRebind()
                true
            }
            else -> false
        }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as ObservableField<*>?
                return onChangeCardTitle(fieldId)
            }
            1 -> {
                `object` as ObservableInt?
                return onChangeCardCaptionIndex(fieldId)
            }
        }
        return false
    }

    fun onChangeCardTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    fun onChangeCardCaptionIndex(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var l = 0L
        synchronized(this) {
            l = mDirtyFlags
            mDirtyFlags = 0
        }
        val images: CardHeaderImages? = mImages
        var itemsItems: List<CardImage>? = null
        var captionGetValue: String? = null
        var captionColor: ObservableInt? = null
        var firstImageImage: String? = null
        var firstImage: CardImage? = null

        // Example: a headlineText change leaves l at 0x1, which matches 0xf and 0xd but not 0xc or
        // 0xe, so only the text view is updated and the image and list are left alone.
        if (l and 0xfL != 0L) {
            // Card Images
            if (l and 0xcL != 0L && images != null) {
                itemsItems = images.imageList
            }
            // Card Header
            val cardHeader: CardHeader? = images?.header
            if (l and 0xdL != 0L) {
                val cardCaption = cardHeader?.headlineText
                // Follows the current header's field; a missing header or images value unregisters
                // slot 0.
                updateRegistration(0, cardCaption)
                captionGetValue = cardCaption?.get() as String?
            }
            if (l and 0xeL != 0L) {
                captionColor = cardHeader?.headlineLines
                // The ObservableInt itself is handed to bindBackgroundTint, not its current value.
                updateRegistration(1, captionColor)
            }
            if (l and 0xcL != 0L && cardHeader != null) {
                firstImageImage = cardHeader.headline
                firstImage = cardHeader.cardImage
            }
        }

        if (l and 0xeL != 0L) {
            // With no header there is no colour field to tint from, so the tint is left alone.
            captionColor?.let { bindBackgroundTint(rootLayout, it) }
        }

        if (l and 0xcL != 0L) {
            // The content description comes from the header's headline and is set only on builds
            // at or above that SDK level.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                imageView.setContentDescription(firstImageImage)
            }
            bindCardImage(imageView, firstImage)

            // When images or its imageList is not set, the list is shown empty.
            val listImages: List<CardImage> = itemsItems ?: mutableListOf()
            // The layout manager and adapter are rebuilt on each pass, so a new images value
            // replaces the whole list.
            recyclerView.layoutManager = FillingLinearLayoutManager(recyclerView.context, 0, false)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = ListImageCaptionAdapter(listImages as MutableList<CardImage>)
        }

        if (l and 0xdL != 0L) {
            TextViewBindingAdapter.setText(textView, captionGetValue)
        }
    }
}
