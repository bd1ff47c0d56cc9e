/*
 * ListItemView row that treats the item's displayLabel as a phone number. bind shows the number
 * formatted with the "US" country code and attaches a DialTextClickListener built from the raw
 * number and this view.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvarex.R
import com.lorvarex.struct.ValueListItem
import app.refill.DialTextClickListener

class HubPrescriptionPhoneView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), ListItemView {
    override fun bind(item: ValueListItem, listener: ListItemView.ItemSelectedListener?) {
        val phoneNumber = item.displayLabel
        // The formatting only affects what is displayed. The click listener receives the
        // unformatted displayLabel.
        findViewById<TextView>(R.id.phoneText).text = PhoneNumberUtils.formatNumber(phoneNumber, "US")
        findViewById<TextView>(R.id.phoneText).setOnClickListener(DialTextClickListener(phoneNumber, this))
    }

    companion object {
        @JvmField
        val defaultValue = 0
    }
}
