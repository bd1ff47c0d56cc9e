/*
 * Plain FrameLayout subclass with only the XML-inflation constructor and no behavior of its own.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ActivationCodeRowView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs)
