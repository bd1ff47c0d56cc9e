/*
 * Shows a 0–10 symptom scale as a seek bar plus six image buttons for the even values 0, 2, 4, 6,
 * 8 and 10. bind fills the labels and button images from the symptom's choices and registers this
 * view as the seek bar listener. Seek bar moves then flow through onProgressChanged into the
 * shared progress field and into setSelected, which enlarges the matching button. collectSample
 * later turns that progress into the sample, so bind must run before the view is used.
 */
package com.lorvarex.ui.views.symptoms

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import app.ui.listeners3.ScaleProgressEightClickListener
import app.ui.listeners3.ScaleProgressFourClickListener
import app.ui.listeners3.ScaleProgressSixClickListener
import app.ui.listeners3.ScaleProgressTenClickListener
import app.ui.listeners3.ScaleProgressTwoClickListener
import app.ui.listeners3.ScaleProgressZeroClickListener

import com.lorvarex.R
import com.lorvarex.domain.Sample
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.globals.enums.RecordType
import com.lorvarex.struct.getSvg
import com.lorvarex.ui.views.SvgImageView
import com.lorvarex.util.StringUtil

class RecordScaleSymptomView(context: Context, attributeSet: AttributeSet)
    : RecordSymptomSampleLayout(context, attributeSet), SeekBar.OnSeekBarChangeListener{

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    /**
     * Button i stands for scale value i * 2, so the list order must follow the even values; the
     * views are looked up lazily, on first use after the layout has been inflated.
     */
    private val imgs: List<SvgImageView> by lazy {
        listOf<SvgImageView>(
                findViewById<SvgImageView>(R.id.button_0),
                findViewById<SvgImageView>(R.id.button_2),
                findViewById<SvgImageView>(R.id.button_4),
                findViewById<SvgImageView>(R.id.button_6),
                findViewById<SvgImageView>(R.id.button_8),
                findViewById<SvgImageView>(R.id.button_10))
    }
    /**
     * Last value reported by the seek bar and read by collectSample; the default 5 is odd, so no
     * button is enlarged until the seek bar reports an even value.
     */
    var progress = 5

    companion object

    /**
     * Enlarges the button whose value equals selectedIndex and returns the rest to normal size;
     * for example 6 enlarges imgs[3], while an odd value such as 5 leaves every button at 1.0. The
     * low and high labels turn marmalade only at 0 and 10 respectively.
     */
    private fun setSelected(selectedIndex: Int) {
        if (imgs.size > 0) {
            for (i in 0..(imgs.size - 1)) {
                if (i * 2 == selectedIndex) {
                    animateScale(imgs[i], 1.5f)
                } else {
                    animateScale(imgs[i], 1.0f)
                    imgs[i].drawable.setTint(ContextCompat.getColor(context, R.color.maize))
                }
                // Applied to every button, including the selected one, which gets no tint of its
                // own.
                imgs[i].drawable.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.maize), PorterDuff.Mode.SRC_ATOP))
            }
            findViewById<TextView>(R.id.scaleLow).setTextColor(ContextCompat.getColor(context, if (selectedIndex == 0) R.color.marmalade else R.color.maize))
            findViewById<TextView>(R.id.scaleHigh).setTextColor(ContextCompat.getColor(context, if (selectedIndex == 10) R.color.marmalade else R.color.maize))

        }
    }

    override fun bind(tracker: SymptomTracker, sample: Sample?, recordType: RecordType) {
        super.bind(tracker, sample, recordType)
        // Registered before the early returns below, so seek bar moves are still tracked when the
        // symptom or its choices are missing.
        findViewById<AppCompatSeekBar>(R.id.progress).setOnSeekBarChangeListener(this)

        // Without a symptom, the labels, button images and button listeners stay as inflated.
        val symptom = tracker.symptom ?: return
        val choices = symptom.choices
        // Choices 0 through 10 are read below.
        if (choices.size < 11) return

        findViewById<TextView>(R.id.scaleLow).text =
            StringUtil.getStringWithArgs(R.string.scale_low, symptom.displayName.lowercase())
        findViewById<TextView>(R.id.scaleHigh).text =
            StringUtil.getStringWithArgs(R.string.scale_high, symptom.displayName.lowercase())

        (choices[0]).getSvg()?.let { findViewById<SvgImageView>(R.id.button_0).setWith(it) }
        (choices[2]).getSvg()?.let { findViewById<SvgImageView>(R.id.button_2).setWith(it) }
        (choices[4]).getSvg()?.let { findViewById<SvgImageView>(R.id.button_4).setWith(it) }
        (choices[6]).getSvg()?.let { findViewById<SvgImageView>(R.id.button_6).setWith(it) }
        (choices[8]).getSvg()?.let { findViewById<SvgImageView>(R.id.button_8).setWith(it) }
        (choices[10]).getSvg()?.let { findViewById<SvgImageView>(R.id.button_10).setWith(it) }

        findViewById<AppCompatTextView>(R.id.header).text =
            StringUtil.getStringWithArgs(R.string.record_symptom_header, symptom.displayName.lowercase())

        // Each button has its own listener class, and all of them receive this view.
        findViewById<SvgImageView>(R.id.button_0).setOnClickListener(ScaleProgressZeroClickListener(this))
        findViewById<SvgImageView>(R.id.button_2).setOnClickListener(ScaleProgressTwoClickListener(this))
        findViewById<SvgImageView>(R.id.button_4).setOnClickListener(ScaleProgressFourClickListener(this))
        findViewById<SvgImageView>(R.id.button_6).setOnClickListener(ScaleProgressSixClickListener(this))
        findViewById<SvgImageView>(R.id.button_8).setOnClickListener(ScaleProgressEightClickListener(this))
        findViewById<SvgImageView>(R.id.button_10).setOnClickListener(ScaleProgressTenClickListener(this))

        // The listener registered above receives this programmatic change, so progress is updated
        // too; a sample with no value falls back to 5.
        if (recordType.isEdit) {
            findViewById<AppCompatSeekBar>(R.id.progress).progress = sample?.getValue()?.toInt() ?: 5
        }
        // Posted to the container rather than called now, so the highlight runs after the current
        // binding step finishes, using whatever progress holds at that moment.
        findViewById<LinearLayout>(R.id.buttonContainer).post({ setSelected(progress) })
    }

    override fun hasScaleInput(): Boolean {
        return true
    }

    /**
     * Wraps the current value as a one-element list, e.g. progress 7 gives [7.0].
     */
    override fun collectSample(): Sample {
        return createSample(mutableListOf<Double>(progress.toDouble()))
    }

    /**
     * Skips the animation when the horizontal scale already matches, so repeated setSelected calls
     * do not restart it; each change takes 50 ms at a constant rate.
     */
    fun animateScale(v: View, scale: Float) {
        if (v.scaleX != scale) {
            v.animate().setInterpolator(LinearInterpolator()).setDuration(50)
                    .scaleX(scale)
                    .scaleY(scale)
        }
    }

    /**
     * Called for user drags and for programmatic changes alike, so fromUser is ignored.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        this.progress = progress
        setSelected(progress)

    }
}
