/*
 * Binds fancyToast's text and icon onto the title view.
 */
package com.lorvarex.modals

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.lorvarex.R

/**
 * A container for a fancy toast. Has an fancyToast wrapper and a [TextView]
 */
public class FancyToastView : DismissibleToastView {

    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun bindContent() {
        with(fancyToast) {
            findViewById<AppCompatTextView>(R.id.titleTextView).setText(text)
            // A drawable icon takes the left slot and clears the other three.
            if (icon != null) {
                findViewById<AppCompatTextView>(R.id.titleTextView).setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
            else {
                // With resource ids, iconRes goes on the left and iconBackgroundRes on the right;
                // an id of 0 leaves that side empty.
                findViewById<AppCompatTextView>(R.id.titleTextView).setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, iconBackgroundRes, 0)
            }
        }

    }
}
