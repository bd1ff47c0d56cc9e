/*
 * Draws a line along the bottom of every child currently attached to the RecyclerView. The colour
 * comes from a colour resource resolved against the application instance, and the width sets both
 * the stroke and how far the line sits above each child's bottom edge.
 */
package com.lorvarex.ui.decorators

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.MangoApp
import com.lorvarex.R

class BottomBorderDecoration @JvmOverloads constructor(@ColorRes colorRes: Int = R.color.divider, width: Int = 1) : RecyclerView.ItemDecoration() {

  private val paint: Paint = Paint().apply {
    this.color = ContextCompat.getColor(
      MangoApp.instance,
      colorRes
    )
    this.strokeWidth = width.toFloat()
  }

  private val borderWidth: Int = width

  override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    val left = 0
    val right = 0

    val childCount = parent.childCount
    (0 until childCount).map { parent.getChildAt(it) }
      .forEach {
        canvas.drawLine(
          left.toFloat(),
          (it.bottom - borderWidth).toFloat(),
          (it.width + right).toFloat(),
          (it.bottom - borderWidth).toFloat(),
          paint
        )
      }
  }
}
