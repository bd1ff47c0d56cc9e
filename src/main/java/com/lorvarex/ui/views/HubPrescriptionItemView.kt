/*
 * ConstraintLayout subclass with only the inflation constructor, adding no behavior or binding of
 * its own.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class HubPrescriptionItemView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs)
