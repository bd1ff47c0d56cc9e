/*
 * Lists the samples of one Recorded item, one row per sample, each showing its date and a value
 * formatted for the Recorded's habit or symptom type. Both recorded and samples must be set before
 * rows are bound: a null samples list gives zero rows, but recorded is dereferenced with !! while
 * binding. The mood, mindful-eat, binary and scale branches place a 36dp icon on the value view
 * and call bindNoteIndicator. That method shows a note icon, and makes the row open a note dialog,
 * only when the sample has factors or a note.
 */
package com.lorvarex.ui.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.SampleNoteDialogClickListener
import com.lorvarex.R
import com.lorvarex.domain.Habit
import com.lorvarex.domain.Meter
import com.lorvarex.domain.Sample
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.domain.interfaces.Recorded
import com.lorvarex.globals.enums.BinarySymptom
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.globals.enums.MindfulEatType
import com.lorvarex.globals.enums.MoodType
import com.lorvarex.globals.enums.SymptomType
import com.lorvarex.util.DateUtil
import com.lorvarex.util.MeasureUtil
import com.lorvarex.util.Util
import kotlin.math.roundToInt

class RecordedLogAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val defaultType = 0
    }
    var recorded: Recorded? = null
    var samples: List<Sample>? = null

    override fun getItemCount(): Int {
        // A null samples list yields zero rows, so nothing is bound until it is set.
        return if (samples == null) 0 else samples!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SampleViewHolder).let {
            samples!![position].let {
                var dateDisplay = it.date.toString(DateUtil.mediumDatePattern)
                // The time is added on a second line only for non-negative values on non-target
                // Recorded items. A value of -1 shows the date alone.
                if (it.getValue() >= 0 && !recorded!!.isTargetType) {
                    dateDisplay += ("\n" + DateUtil.formatTime(it.date))
                }
                holder.dateView!!.text = dateDisplay

                // depends on Recorded base type
                val habitType = if (recorded is Habit)
                    (recorded as Habit).habitType
                else if (recorded is SymptomTracker)
                    (recorded as SymptomTracker).symptomType
                else null

                // Only a Habit gets a unit, and its label is chosen from the sample value, so
                // other Recorded types show the bare number.
                val unit = if (recorded is Habit)
                    " " +  (habitType as HabitType).getUnitLabel(it.getValue())
                else ""

                // habitType holds either a HabitType or a SymptomType, so this when compares it
                // against constants of both enums.
                holder.valueView!!.text = when {
                    // Blood pressure reads the systolic and diastolic meters separately and joins
                    // them with a slash before the unit.
                    habitType == HabitType.BloodPressure -> "${Util.oneDecimalFormat.format(it.getValue(Meter.BloodPressure.Systolic))}/${Util.oneDecimalFormat.format(it.getValue(Meter.BloodPressure.Diastolic))}$unit"

                    habitType == HabitType.Weight -> "${Util.oneDecimalPlaceFormat.format(it.getValue())}$unit"

                    // Blood glucose appends the sample's note on a new line when the note is
                    // non-empty.
                    habitType == HabitType.BloodGlucose -> "${Util.oneDecimalFormat.format(it.getValue())}$unit" + if (!TextUtils.isEmpty(it.note)) "\n${it.note!!}" else ""

                    habitType == HabitType.Mood -> {
                        // The stored value is the enum ordinal. toInt truncates it, so 2.0 selects
                        // ordinal 2.
                        val moodType = MoodType.getFromOrdinal(it.getValue().toInt())
                        setValueIcon(holder, ContextCompat.getDrawable(context, moodType.colorImage))
                        bindNoteIndicator(holder, it)
                        moodType.displayName
                    }

                    habitType == HabitType.MindfulEat -> {
                        // The ordinal is looked up twice, once for the icon and once for the label
                        // text.
                        setValueIcon(holder, ContextCompat.getDrawable(context, MindfulEatType.getFromOrdinal(it.getValue().toInt()).drawableResId))
                        bindNoteIndicator(holder, it)
                        MindfulEatType.getFromOrdinal(it.getValue().toInt()).displayString
                    }

                    habitType == SymptomType.Binary  -> {
                        setValueIcon(holder, ContextCompat.getDrawable(context, BinarySymptom.fromOrdinal(it.getValue().toInt()).drawableResId))
                        bindNoteIndicator(holder, it)
                        BinarySymptom.fromOrdinal(it.getValue().toInt()).displayString()
                    }

                    // Scale values are rounded and used as an index into the symptom's choices.
                    // For example, 2.6 rounds to 3, which picks choices[3] and its picture.
                    habitType == SymptomType.Scale -> {
                        val scaleSymptom = (recorded as SymptomTracker).symptom
                        // With no symptom, the whole bind returns, so this row's value text is
                        // left unset.
                        if(scaleSymptom == null) return
                        setValueIcon(holder, PictureDrawable(scaleSymptom.getPictureForValue(it.getValue().roundToInt())))
                        bindNoteIndicator(holder, it)
                        scaleSymptom.choices[it.getValue().roundToInt()].label
                    }

                    else -> Util.oneDecimalFormat.format(it.getLastValue()) + unit
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SampleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_habit_log_item, parent, false))
    }

    /**
     * The views are looked up once per holder, so binding reuses them instead of searching on
     * every bind.
     */
    inner class SampleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dateView: TextView? = view.findViewById(R.id.date)
        val valueView: TextView? = view.findViewById(R.id.value)
        val noteIcon = view.findViewById<ImageView>(R.id.noteIcon)
    }

    /**
     * The drawable must be non-null and is sized to 36dp square. setCompoundDrawables uses the
     * drawable's own bounds, so without setBounds nothing would have a size. The icon goes in the
     * right-hand slot.
     */
    fun setValueIcon(holder: SampleViewHolder, drawable: Drawable?) {
        drawable!!.setBounds(0, 0, MeasureUtil.dpToPx(36), MeasureUtil.dpToPx(36))
        holder.valueView!!.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * Rows are recycled, so the else branch must hide the icon and clear the listener. Otherwise a
     * row without notes could keep a previous sample's dialog.
     */
    fun bindNoteIndicator(holder: SampleViewHolder, sample: Sample) {
        if (sample.hasFactors() || sample.hasNote()) {
            holder.noteIcon.visibility = View.VISIBLE
            holder.itemView.setOnClickListener(SampleNoteDialogClickListener(sample, this))
        } else {
            holder.noteIcon.visibility = View.GONE
            holder.itemView.setOnClickListener(null)
        }
    }
}
