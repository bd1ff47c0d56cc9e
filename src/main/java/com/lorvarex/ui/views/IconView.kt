/*
 * Draws an icon for several domain types using four stacked image views. A LilMed is built from
 * base, light and right layers taken from its morph and colours, while every other handled type
 * shows one icon image. bindItem picks the images by type and then calls updateVisibility, which
 * hides the layers that don't apply. showMorph and showDefaultMorph paint the layered look
 * directly without changing the base or icon visibility. showDose picks a mood or mindful-eat
 * image from the dose's sample value, or otherwise falls back to bindItem.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.lorvarex.R
import com.lorvarex.domain.CareRecipient
import com.lorvarex.domain.CheckIn
import com.lorvarex.domain.Dose
import com.lorvarex.domain.Habit
import com.lorvarex.domain.LilMed
import com.lorvarex.domain.Pharmacy
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.Color
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.globals.enums.MindfulEatType
import com.lorvarex.globals.enums.MoodType
import com.lorvarex.globals.enums.Morph

class IconView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val baseImageView: ImageView
        get() = findViewById(R.id.baseImage)

    private val lightImageView: ImageView
        get() = findViewById(R.id.lightImage)

    private val rightImageView: ImageView
        get() = findViewById(R.id.rightImage)

    private val iconImageView: ImageView
        get() = findViewById(R.id.iconImage)

    @JvmOverloads
    fun bindItem(item: Any?, clone: Boolean = false) {
        // Types not listed here keep their old images, but updateVisibility below still switches
        // them to the single-icon layout, and null does too.
        when (item) {
            is LilMed -> {
                baseImageView.setImageDrawable(
                    Mango.getBaseDrawableForMorph(
                        item.morph,
                        item.color,
                        clone
                    )
                )
                showLightImage(item.morph)
                showRightImage(item.morph, item.color2, clone)
            }
            is Habit -> {
                iconImageView.setImageResource(item.habitType.drawableResId)
            }
            is CheckIn -> {
                // A CheckIn without a care recipient keeps whatever icon image was set before.
                item.careRecipient?.let {
                    iconImageView.setImageDrawable(it.getIconOrDefault(context))
                }
            }
            is SymptomTracker -> {
                iconImageView.setImageResource(R.drawable.ic_symptom_tracker)
            }
            is Pharmacy -> {
                val drawableRes = item.pharmacyType.methodImage
                val icon = context.getDrawable(drawableRes)
                iconImageView.setImageDrawable(icon)
            }
        }

        updateVisibility(item)
    }

    // Shows the morph in white on both sides
    fun showDefaultMorph(morph: Morph, hideCircle: Boolean = false) {
        showMorph(morph, Color.White, Color.White, false, hideCircle)
    }

    fun showMorph(morph: Morph, color: Color, secondaryColor: Color, clone: Boolean, hideCircle: Boolean) {
        if (hideCircle) {
            // hideCircle only removes the background; passing false does not bring back one
            // cleared earlier.
            background = null
        }
        baseImageView.setImageDrawable(Mango.getBaseDrawableForMorph(morph, color, clone))
        showLightImage(morph)
        showRightImage(morph, secondaryColor, clone)
    }

    fun showDose(dose: Dose) {
        when ((dose.schedulable as? Habit)?.habitType){
            HabitType.Mood -> {
                // toInt truncates the sample value, so 2.7 becomes 2, and that number goes to
                // getFromOrdinal.
                val moodType = MoodType.getFromOrdinal(dose.sample.getValue().toInt())
                iconImageView.setImageResource(moodType.colorImage)
                updateVisibility(dose.schedulable)
            }
            HabitType.MindfulEat -> {
                val mindfulEatType = MindfulEatType.getFromOrdinal(dose.sample.getValue().toInt())
                iconImageView.setImageResource(mindfulEatType.drawableResId)
                updateVisibility(dose.schedulable)
            }
            else -> bindItem(dose.schedulable, true)
        }
    }

    fun updateVisibility(item: Any?) {

        when (item) {
            is LilMed -> {
                baseImageView.visibility = View.VISIBLE
                iconImageView.visibility = View.GONE
            }
            else -> {
                baseImageView.visibility = View.GONE
                rightImageView.visibility = View.GONE
                lightImageView.visibility = View.GONE
                iconImageView.visibility = View.VISIBLE
            }
        }

        // This check is separate from the layout switch above: a CareRecipient also loses its
        // background, and nothing here restores it for a later item.
        when (item) {
            is CareRecipient -> {
                background = null
            }
        }
    }

    fun showRightImage(morph: Morph, color: Color, clone: Boolean) {
        val rightImage = Mango.getRightForMorph(morph, color, clone)
        when {
            // A null from getRightForMorph hides the right layer, so a drawable from an earlier
            // bind does not stay on screen.
            rightImage == null -> rightImageView.visibility = View.GONE
            else -> {
                rightImageView.setImageDrawable(rightImage)
                rightImageView.visibility = View.VISIBLE
            }
        }
    }

    fun showLightImage(morph: Morph) {
        lightImageView.setImageResource(morph.lightImageResource)
        lightImageView.visibility = View.VISIBLE
    }
}
