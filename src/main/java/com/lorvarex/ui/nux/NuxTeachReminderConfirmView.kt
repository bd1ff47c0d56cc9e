/*
 * An empty FrameLayout that the step-1 confirm ViewStub inflates as its root.
 */
package com.lorvarex.ui.nux

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NuxTeachReminderConfirmView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs)
