/*
 * Paints an opaque color over the whole view, then erases a rounded rectangle whose corner radius
 * is half the height, so only the corner areas outside a pill shape stay painted.
 */
package com.lorvarex.ui.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

class BarOutlineView : ImageView {
    @ColorInt
    var color: Int
    val paint: Paint
    val clearXfermode: PorterDuffXfermode
    val rect: RectF

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // A software layer gives the view its own bitmap, so CLEAR below erases to transparency
        // there.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        color = ContextCompat.getColor(getContext(), android.R.color.black)
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        rect = RectF(0f, 0f, 0f, 0f)
        color = ContextCompat.getColor(getContext(), android.R.color.black)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // The radius is a float: a height of 41 gives 20.5, which makes the ends full half
        // circles.
        val corners = height / 2.toFloat()
        val width = width.toFloat()
        val height = height.toFloat()

        paint!!.color = color
        // Reset on each draw because the previous onDraw left the CLEAR mode on the shared paint.
        paint!!.setXfermode(null)
        paint!!.setStyle(Paint.Style.FILL)
        rect!!.right = width
        rect!!.bottom = height
        canvas?.drawRect(rect, paint)
        paint!!.setXfermode(clearXfermode)
        canvas?.drawRoundRect(rect, corners, corners, paint)
    }
}
