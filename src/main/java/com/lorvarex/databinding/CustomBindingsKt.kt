/*
 * Provides data-binding adapters for recycler lists, habit samples, tinted backgrounds, medication
 * icons, card images, pie charts and wheel pickers. JvmName fixes the generated class name as
 * CustomBindingsKt. Wheel pickers bind both ways: setWheelData and bindSelectedPosition push data
 * from the model, bindWheelListener installs a WheelPickerChangeListener built from the binding's
 * listener, and readWheelPosition reads the position back.
 */
@file:JvmName("CustomBindingsKt")

package com.lorvarex.databinding

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.WheelPickerChangeListener
import com.aigestudio.wheelpicker.WheelPicker
import com.lorvarex.R
import com.lorvarex.domain.Habit
import com.lorvarex.domain.Med
import com.lorvarex.features.home.domain.CardImage
import com.lorvarex.features.home.domain.CardImageType
import com.lorvarex.features.home.domain.CardItem
import com.lorvarex.features.home.ui.adapters.CardItemsAdapter
import com.lorvarex.globals.enums.HabitType
import com.lorvarex.ui.views.IconView
import com.lorvarex.ui.views.PieView
import com.lorvarex.ui.views.habits.RecordHabitSampleLayout
import com.squareup.picasso.Picasso

/**
 * Data binding calls this when the userLegacyLiveDataAttrChanged event fires, and it copies the
 * picker's current position back into the bound value.
 */
@InverseBindingAdapter(attribute = "userLegacyLiveData", event = "userLegacyLiveDataAttrChanged")
fun readWheelPosition(wheelPicker: WheelPicker): Int {
	return wheelPicker.currentItemPosition
}

/**
 * Each binding installs a new vertical, non-reversed LinearLayoutManager. Fixed size tells the
 * RecyclerView that adapter changes don't alter its own size.
 */
@BindingAdapter("adapter")
fun setRecyclerAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
    val layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
    recyclerView.layoutManager = layoutManager
    recyclerView.setHasFixedSize(true)
    recyclerView.adapter = adapter
}

/**
 * Uses the same layout setup as setRecyclerAdapter, but builds a new CardItemsAdapter around the
 * list on every rebinding.
 */
@BindingAdapter("setCardItems")
fun setCardItems(recyclerView: RecyclerView, cardItems: MutableList<CardItem>) {
	val layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
	recyclerView.layoutManager = layoutManager
	recyclerView.setHasFixedSize(true)
	recyclerView.adapter = CardItemsAdapter(cardItems)
}

@BindingAdapter("habit")
fun bindHabitSample(linearLayout: LinearLayout, habit: Habit?) {
	var resId: Int? = null

	// A null habit or an unlisted type leaves the container's current children in place.
	when (habit?.habitType) {
		HabitType.Weight -> resId = R.layout.record_weight
		HabitType.BloodGlucose -> resId = R.layout.record_blood_glucose
		HabitType.BloodPressure -> resId = R.layout.record_blood_pressure
		HabitType.Mood -> resId = R.layout.record_mood
		HabitType.MindfulEat -> resId = R.layout.record_mindful_eat
		HabitType.Water -> resId = R.layout.record_water_quart
		HabitType.Steps -> resId = R.layout.record_steps
		else -> {}
	}

	resId?.let {
		// The container is cleared first, so it holds at most one sample after each binding.
		linearLayout.removeAllViews()
		// The sample is inflated with the container as parent for its layout params but not
		// attached, then added explicitly. The layout's root must be a RecordHabitSampleLayout, or
		// the cast below throws.
		val sample = LayoutInflater.from(linearLayout.context).inflate(it, linearLayout, false)
		linearLayout.addView(sample)
		(sample as RecordHabitSampleLayout).bindSample(habit, null, false)
	}
}

@BindingAdapter("bindBackgroundTint")
fun bindBackgroundTint(view: View, color: ObservableInt) {
    // A color of 0 skips only the initial tint. The callback below applies every later value,
    // including 0.
    if (color.get() != 0)
        view.background.setColorFilter(PorterDuffColorFilter(color.get(), PorterDuff.Mode.SRC_IN))
    // Each call registers another callback, which tints the background with SRC_IN whenever the
    // ObservableInt changes.
    color.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            view.background.setColorFilter(PorterDuffColorFilter(color.get(), PorterDuff.Mode.SRC_IN))
        }
    })
}

@BindingAdapter("med")
fun bindMedIcon(iconView: IconView, med: Med?) {
	// A null med leaves the icon as it was.
	med?.let {
        iconView.showMorph(it.morph, it.color, it.color2, true, false)
	}
}

@BindingAdapter("cardImage")
fun bindCardImage(imageView: ImageView?, cardImage: CardImage?) {
	// A null image or an unlisted type hides the view, and an image shows it again (a recycled
	// view may have been hidden). An IMAGE_RESOURCE with no id, or an IMAGE_SERVER with no URL,
	// leaves the view unchanged.
	when (cardImage?.imageType) {
		CardImageType.IMAGE_RESOURCE -> cardImage.imageResource?.let {
			imageView?.setImageResource(it)
			imageView?.visibility = View.VISIBLE
		}
		CardImageType.IMAGE_SERVER -> cardImage.imageUrl?.let {
			// Picasso loads asynchronously, so the view becomes visible before the image arrives.
			Picasso.get().load(it).into(imageView)
			imageView?.visibility = View.VISIBLE
		}
		else -> imageView?.visibility = View.GONE
	}
}

@BindingAdapter("changeListener")
fun bindWheelListener(wheelPicker: WheelPicker, attrChange: InverseBindingListener) {
    wheelPicker.setOnItemSelectedListener(WheelPickerChangeListener(attrChange))
}

@BindingAdapter("percent")
fun setPieViewPercent(pieView: PieView, percent: Int) {
    pieView.percent = percent
}

@BindingAdapter("data")
fun setWheelData(wheelPicker: WheelPicker, data: List<Int>?) {
    wheelPicker.data = data
}

@BindingAdapter("selectedPosition")
fun bindSelectedPosition(wheelPicker: WheelPicker, selectedPosition: LiveData<Int>) {
    // Nothing happens while the LiveData is empty. The comparison skips selecting the position the
    // picker already shows, so the picker's own selection isn't pushed back into it.
    if (selectedPosition.value != null) {
		if (wheelPicker.currentItemPosition != selectedPosition.value)
			wheelPicker.setSelectedItemPosition(selectedPosition.value!!)
    }
}

/**
 * This helper is not a binding adapter. It replaces any color filter on the view's background and
 * uses SRC_IN unless a mode is given.
 */
fun setColorFilter(view: View, color: Int, mode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN) {
    view.background.setColorFilter(PorterDuffColorFilter(color, mode))
}
