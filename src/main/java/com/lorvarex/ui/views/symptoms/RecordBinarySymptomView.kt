/*
 * Records a two-option symptom: bind treats the tracker's first choice as the negative answer and
 * the second as the positive one, labels and illustrates both buttons, and restores a saved answer
 * when editing. Taps reach selectPositive or selectNegative through onChoiceTapped, which store
 * the chosen button id in selectedId and animate the icons. hasScaleInput blocks saving while
 * selectedId is 0, and collectSample maps the id back to the matching choice value.
 */
package com.lorvarex.ui.views.symptoms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.lorvarex.R
import com.lorvarex.domain.Sample
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.RecordType
import com.lorvarex.struct.SymptomChoice
import com.lorvarex.struct.getSvg
import com.lorvarex.ui.views.SvgImageView
import com.lorvarex.util.MeasureUtil
import com.lorvarex.util.StringUtil

class RecordBinarySymptomView (context: Context, attributeSet: AttributeSet): RecordSymptomSampleLayout(context, attributeSet){

    private lateinit var positiveChoice : SymptomChoice
    private lateinit var negativeChoice : SymptomChoice

    var selectedId = 0


    /**
     * With no symptom or fewer than two choices it returns right after super.bind, so the choices
     * stay unset and no click listener or log event is added.
     */
    override fun bind(tracker: SymptomTracker, sample: Sample?, recordType: RecordType){
        super.bind(tracker, sample, recordType)

        val symptom = tracker.symptom ?: return

        if(symptom.choices.size < 2){
            return
        }

        findViewById<AppCompatTextView>(R.id.header_text_view).text = symptom.noteLabel
        negativeChoice = symptom.choices[0]
        positiveChoice = symptom.choices[1]


        findViewById<AppCompatTextView>(R.id.negative_choice_label).text = negativeChoice.label
        findViewById<AppCompatTextView>(R.id.positive_choice_label).text = positiveChoice.label

        val pKey = positiveChoice.getSvg()
        if(pKey != null){
            findViewById<SvgImageView>(R.id.positiveImageView).setWith(pKey)
        }

        val nKey = negativeChoice.getSvg()
        if(nKey != null){
            findViewById<SvgImageView>(R.id.negativeImageView).setWith(nKey)
        }

        //Previously selected data
        if(recordType.isEdit && sample != null){
            val data = sample.data
            if(data != null){
                // Only the first value is checked, and any value other than the positive choice's,
                // including an unknown one, restores the negative button.
                val value = data[0]

                if(value == positiveChoice.value){
                    selectPositive()
                }
                else{
                    selectNegative()
                }
            }
        }

        findViewById<LinearLayout>(R.id.button_yes).setOnClickListener { onChoiceTapped(it) }
        findViewById<LinearLayout>(R.id.button_no).setOnClickListener { onChoiceTapped(it) }

        Event.log(if(recordType.isEdit) Event.BinarySymptomTrackerEditViewShown else Event.BinarySymptomTrackerRecordViewShown)
    }

    /**
     * selectedId stays 0 until a button has been chosen, so an untouched view shows a long toast
     * and reports no input.
     */
    override fun hasScaleInput(): Boolean{
        if(selectedId == 0){
            Toast.makeText(context, StringUtil.getString(R.string.please_choose_an_option_to_continue), Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    override fun collectSample(): Sample{
        // Any selectedId other than the no button maps to the positive value, so this relies on
        // hasScaleInput having ruled out 0 first.
        val choiceId = if(selectedId == R.id.button_no) negativeChoice.value else positiveChoice.value
        return createSample(listOf(choiceId))
    }

    /**
     * Pops the icon to 135% and moves it down by translationDp over 50 ms, then brings it back to
     * its resting height over another 50 ms while the enlarged scale stays as the mark of the
     * chosen answer.
     */
    private fun animatePress(animateMe: View){
        try{
            animateMe.animate()
                    .setInterpolator(LinearInterpolator())
                    .scaleX(1.35f)
                    .scaleY(1.35f)
                    .translationY(translationDp.toFloat())
                    .setDuration(50)
                    // bring the enlarged icon back to its resting height
                    .withEndAction { animateMe.animate().translationY(0f).setDuration(50) }
        }catch(e: Exception){}
    }

    fun onChoiceTapped(view: View){
        Event.log(if (recordType.isEdit) Event.BinarySymptomTrackerEditViewButtonTapped else Event.BinarySymptomTrackerRecordViewButtonTapped)
        if(view.id == R.id.button_yes){
            selectPositive()
        }
        else if(view.id == R.id.button_no){
            selectNegative()
        }
    }


    fun animateScale(view: View, scale: Float){
        if(view.scaleX != scale){
            view.animate()
                    .setInterpolator(LinearInterpolator())
                    .setDuration(50)
                    .scaleX(scale)
                    .scaleY(scale)
        }
    }


    fun selectNegative(){
        // An early return on a repeat tap keeps the already enlarged icon from being pressed
        // again.
        if(selectedId == R.id.button_no){
            return
        }
        selectedId = R.id.button_no
        animateScale(findViewById<SvgImageView>(R.id.positiveImageView), 1f)
        animatePress(findViewById<SvgImageView>(R.id.negativeImageView))
    }

    fun selectPositive(){
        if(selectedId == R.id.button_yes){
            return
        }
        selectedId = R.id.button_yes
        // The other icon is shrunk back to normal size before this one is enlarged, so a switch
        // between answers never leaves both icons enlarged.
        animateScale(findViewById<SvgImageView>(R.id.negativeImageView), 1f)
        animatePress(findViewById<SvgImageView>(R.id.positiveImageView))
    }


    companion object {
        /**
         * This is 4 dp converted to pixels, computed once when the companion object is first used.
         */
        val translationDp = MeasureUtil.dpToPxFloat(4)
    }
}
