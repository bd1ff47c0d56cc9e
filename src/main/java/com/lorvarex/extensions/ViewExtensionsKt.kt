@file:JvmName("ViewExtensionsKt")

package com.lorvarex.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Inflates the layout into the parent, attached as its last child, and returns the inflated view
 * itself (inflate with attachToRoot would return the parent).
 */
fun LayoutInflater.inflateInto(@LayoutRes layoutRes: Int, parent: ViewGroup): View {
    val view = inflate(layoutRes, parent, false)
    parent.addView(view)
    return view
}
