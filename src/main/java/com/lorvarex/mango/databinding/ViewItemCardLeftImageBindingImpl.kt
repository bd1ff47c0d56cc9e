/*
 * Binds a left-image card row to a CardItem and an optional max-line count. The texts, their
 * visibility and colors, the image content descriptions, the thumbnail and a medication icon all
 * come from the item, and the subtitle's line limit comes from maxLines. Bits 0x1 and 0x2 mark
 * maxLines and the item, and 0x4 a full invalidation. During a pass executeBindings ORs in branch
 * bits, of which 0x10 and 0x40 decide whether the title and subtitle color resources are resolved.
 * The item's title is shown in descriptionView, its category in titleView and its description in
 * subtitleView.
 */
package com.lorvarex.mango.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter

import com.lorvarex.databinding.bindCardImage
import com.lorvarex.features.home.domain.CardImage
import com.lorvarex.features.home.domain.CardImageType
import com.lorvarex.features.home.domain.CardItem
import com.lorvarex.globals.enums.Color
import com.lorvarex.globals.enums.Morph
import com.lorvarex.mango.R
import com.lorvarex.ui.views.IconView

class ViewItemCardLeftImageBindingImpl : ViewItemCardLeftImageBinding {

    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val rootLayout: ConstraintLayout
    
    /**
     * Fourteen slots and no includes. VIEW_IDS supplies slots 10 to 13, which the base class
     * receives as a frame layout, two guidelines and a linear layout.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 14, null, VIEW_IDS))
    private constructor(component: DataBindingComponent?, root_: View, bindings: Array<Any?>) : super(component, root_, 0, bindings[2] as ImageView, bindings[5] as ImageView, bindings[12] as Guideline, bindings[11] as Guideline, bindings[1] as IconView, bindings[6] as ImageView, bindings[10] as FrameLayout, bindings[13] as LinearLayout, bindings[4] as ImageView, bindings[3] as ImageView, bindings[7] as TextView, bindings[9] as TextView, bindings[8] as TextView) {
        this.iconImage.setTag(null)
        this.secondaryImage.setTag(null)
        this.iconView.setTag(null)
        this.thumbnail.setTag(null)
        this.badgeImage.setTag(null)
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.overlayImage.setTag(null)
        this.titleView.setTag(null)
        this.subtitleView.setTag(null)
        this.descriptionView.setTag(null)
        root_.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * 0x4 lies inside both masks 0x5 and 0x6, so every view group is rebound.
     */
    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4
        }
        requestRebind()
    }

    /**
     * No observables are registered, so field changes are ignored.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Id 4 routes to setMaxLines and id 6 to setCardItem; the cast fails if the value has another
     * type. Unknown ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            4 -> {
                setMaxLines(variable as Int?)
            }
            6 -> {
                setCardItem(variable as CardItem?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * Marks 0x1, so only the subtitle line limit is recomputed.
     */
    override fun setMaxLines(Integer: Int?) {
        this.mMaxLines = Integer
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(4)
        requestRebind()
    }
    /**
     * Marks 0x2, which reruns every item-derived view but not the line limit.
     */
    override fun setCardItem(CardItem: CardItem?) {
        this.mCardItem = CardItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    protected override fun executeBindings(): Unit {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val maxLines = mMaxLines
        val cardItem = mCardItem
        val maxLinesFlags = dirtyFlags and 0x5L
        var hasMaxLines = false
        if (maxLinesFlags != 0L) {
            hasMaxLines = maxLines != null
            if (maxLinesFlags != 0L) {
                dirtyFlags = dirtyFlags or if (hasMaxLines) 65536L else 32768L
            }
        }
        val itemFlags = dirtyFlags and 0x6L
        var title: String? = null
        var titleColor: Int? = null
        var caption: String? = null
        var image: CardImage? = null
        var subtitleColor: Int? = null
        var subtitle: String? = null
        var hasTitleColor = false
        var hasSubtitleColor = false
        var titleVisibility = 0
        var captionVisibility = 0
        var subtitleVisibility = 0
        var isMedIcon = false
        // A null item leaves every field null, so all three texts are hidden and the default
        // colors apply.
        if (itemFlags != 0L) {
            if (cardItem != null) {
                title = cardItem.title
                titleColor = cardItem.colorTitleRes
                caption = cardItem.category
                image = cardItem.cardImage
                subtitleColor = cardItem.colorDescriptionRes
                subtitle = cardItem.description
            }
            val hasTitle = title != null
            hasTitleColor = titleColor != null
            val hasCaption = caption != null
            hasSubtitleColor = subtitleColor != null
            val hasSubtitle = subtitle != null
            if (itemFlags != 0L) {
                dirtyFlags = dirtyFlags or if (hasTitle) 16384L else 8192L
            }
            if ((dirtyFlags and 0x6L) != 0L) {
                // Bit 0x10 records that a title color exists and 0x8 that it does not; the color
                // lookup gated on 0x10 below depends on this.
                dirtyFlags = dirtyFlags or if (hasTitleColor) 0x10L else 0x8L
            }
            if ((dirtyFlags and 0x6L) != 0L) {
                dirtyFlags = dirtyFlags or if (hasCaption) 256L else 128L
            }
            if ((dirtyFlags and 0x6L) != 0L) {
                // Same scheme for the subtitle: 0x40 with a color, 0x20 without.
                dirtyFlags = dirtyFlags or if (hasSubtitleColor) 0x40L else 0x20L
            }
            if ((dirtyFlags and 0x6L) != 0L) {
                dirtyFlags = dirtyFlags or if (hasSubtitle) 1024L else 512L
            }
            val type = image?.imageType
            titleVisibility = if (hasTitle) 0 else 8
            captionVisibility = if (hasCaption) 0 else 8
            subtitleVisibility = if (hasSubtitle) 0 else 8
            isMedIcon = type == CardImageType.ICON_MED
            if ((dirtyFlags and 0x6L) != 0L) {
                dirtyFlags = dirtyFlags or if (isMedIcon) 4096L else 2048L
            }
        }
        var titleColorValue = 0
        if ((dirtyFlags and 0x10L) != 0L) {
            // The item's value is used as a color resource id. Resolving it only under 0x10 means
            // getColor never receives the 0 that safeUnbox returns for null.
            titleColorValue = root.context.getColor(safeUnbox(titleColor))
        }
        var subtitleColorValue = 0
        if ((dirtyFlags and 0x40L) != 0L) {
            subtitleColorValue = root.context.getColor(safeUnbox(subtitleColor))
        }
        val bindFlags = dirtyFlags and 0x6L
        // only medication icons are drawn by the icon view
        val medImage: CardImage? = if (bindFlags != 0L && isMedIcon) image else null
        val lineFlags = dirtyFlags and 0x5L
        // Example: a null maxLines gives 2 and a maxLines of 3 gives 3. When 0x5 is clear, the
        // value is not applied.
        val maxLinesValue = if (lineFlags != 0L) safeUnbox(if (hasMaxLines) maxLines else 2) else 0
        var titleTextColor = 0
        var subtitleTextColor = 0
        if (bindFlags != 0L) {
            // Without item colors, both text views fall back to fixed color resources.
            titleTextColor = if (hasTitleColor) titleColorValue else getColorFromResource(descriptionView, 2131099877)
            subtitleTextColor = if (hasSubtitleColor) subtitleColorValue else getColorFromResource(subtitleView, 2131099879)
        }
        if (bindFlags != 0L) {
            // Content descriptions are set only when the build SDK level is at least 4, and all
            // five images share the title.
            if (getBuildSdkInt() >= 4) {
                iconImage.setContentDescription(title)
                secondaryImage.setContentDescription(title)
                thumbnail.setContentDescription(title)
                badgeImage.setContentDescription(title)
                overlayImage.setContentDescription(title)
            }
            val view = iconView
            // Non-medication images hide the icon view. A medication icon draws the morph only
            // when reference is a Morph and both colors exist; otherwise the icon view's previous
            // state is left as it was.
            if (medImage == null) {
                view.setVisibility(8)
            } else {
                val morph = medImage.reference as? Morph
                if (morph != null) {
                    val foreground: Color? = medImage.primaryColor
                    if (foreground != null) {
                        val background: Color? = medImage.secondaryColor
                        if (background != null) {
                            view.showMorph(morph, foreground, background, true, false)
                        }
                    }
                }
            }
            // The thumbnail receives the image for every type, including medication icons.
            bindCardImage(thumbnail, image)
            titleView.setVisibility(captionVisibility)
            TextViewBindingAdapter.setText(titleView, caption)
            subtitleView.setTextColor(subtitleTextColor)
            subtitleView.setVisibility(subtitleVisibility)
            TextViewBindingAdapter.setText(subtitleView, subtitle)
            TextViewBindingAdapter.setText(descriptionView, title)
            descriptionView.setTextColor(titleTextColor)
            descriptionView.setVisibility(titleVisibility)
        }
        // The line limit applies only to subtitleView and is rewritten only when maxLines changes
        // or on invalidation.
        if (lineFlags != 0L) {
            subtitleView.setMaxLines(maxLinesValue)
        }
    }

    companion object {
        @JvmField
        val VIEW_IDS = SparseIntArray()
        /**
         * Four raw view ids map to slots 10 to 13.
         */
        init {
            VIEW_IDS.put(2131297024, 10)
            VIEW_IDS.put(2131296869, 11)
            VIEW_IDS.put(2131296865, 12)
            VIEW_IDS.put(2131297025, 13)
        }
    }
   }
