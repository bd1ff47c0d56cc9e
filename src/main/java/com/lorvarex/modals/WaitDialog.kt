/*
 * Shows a title-less, transparent, full-window dialog whose only content is a grey-tinted
 * indeterminate spinner; all setup happens in onCreate.
 */
package com.lorvarex.modals

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.lorvarex.R

/**
 * A full-screen dialog showing an indeterminate progress bar until it is dismissed.
 */
public class WaitDialog : Dialog {

    public constructor(context: Context) : super(context)

    @SuppressLint("InflateParams")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView, or Android throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        val layoutInflater = LayoutInflater.from(context)

        // The root is null, hence the lint suppression; the window attributes below set the size
        // instead.
        val layout = layoutInflater.inflate(R.layout.global_dialog_processing, null)
        setContentView(layout)
        // A transparent background means only the inflated layout is visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val progressBar = layout.findViewById<ProgressBar>(R.id.global_dialog_processing_bar)
        // SRC_IN keeps the spinner's shape and replaces its colour with grey_700.
        progressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(context, R.color.grey_700), PorterDuff.Mode.SRC_IN)
        val layoutParams = window?.attributes

        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.windowAnimations = R.style.WaitDialogAnimation

        // Reassigning the attributes makes the window apply the changed size, gravity and
        // animation.
        window?.attributes = layoutParams
    }
}
