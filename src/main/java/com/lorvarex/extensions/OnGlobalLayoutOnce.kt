package com.lorvarex.extensions

import android.view.View
import android.view.ViewTreeObserver

// removes itself after the first layout pass, then runs the callback
class OnGlobalLayoutOnce(val view: View, val callback: () -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed before the callback runs, so it fires once even if the callback triggers another
        // layout.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        callback.invoke()
    }
}
