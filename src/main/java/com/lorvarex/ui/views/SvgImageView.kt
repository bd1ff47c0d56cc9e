package com.lorvarex.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.PictureDrawable
import android.util.AttributeSet

import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatImageView

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import com.lorvarex.struct.SvgServerImage
import com.lorvarex.struct.getServerCall
import com.lorvarex.struct.getSvg

import io.reactivex.android.schedulers.AndroidSchedulers

import retrofit2.Response

class SvgImageView(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs) {

    /**
     * crops the inner content of the view to fit a circle style of view instead of a square
     *
     * @param canvas object to draw on within its confines of available space
     */
    override fun onDraw(canvas: Canvas?) {
        val clipPath = Path()
        // Uses the shorter side so the circle fits, e.g. a 120×80 view gives radius 40 centred at
        // (40, 40), flush with the top-left.
        val length = Math.min(width, height).toFloat()
        val radius = length / 2f
        clipPath.addCircle(radius, radius, radius, Path.Direction.CW)
        // The clip must be set before super.onDraw so the image is drawn already cropped.
        canvas?.clipPath(clipPath)
        super.onDraw(canvas)
    }

    /**
     * sets the inner content of the view to an SVG image represented by passed-in string
     *
     * @param svgFile the xml contents of an svg file as a string
     */
    fun setWith(svgFile: String) {
        // Picture-based drawables are shown through a software layer; both setWith overloads set
        // it before assigning one.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Malformed SVG text throws SVGParseException here.
        val svgContent = SVG.getFromString(svgFile)
        val drawable = PictureDrawable(
            svgContent.renderToPicture()
        )
        setImageDrawable(drawable)
    }

    /**
     * tries to grab a cached image to populate as the inner content of the view, and
     * defaults to making a network call to grab the latest image if the cache is empty
     *
     * @param svgServerImage object containing the contents of the svg file from the server
     * @param placeholder optional resource-id for placeholder file to show until inner content is loaded
     * @throws SVGParseException the exception that is thrown if there is an error in parsing a corrupted svg file
     */
    @JvmOverloads
    @Throws(SVGParseException::class)
    fun setWith(svgServerImage: SvgServerImage, @RawRes placeholder: Int = -1) {
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        val svgFile = svgServerImage.getSvg()
        // A cached copy is rendered synchronously and no network call is made.
        if (svgFile != null) {
            setImageDrawable(PictureDrawable(SVG.getFromString(svgFile).renderToPicture()))
            return
        }
        // Results arrive on the main thread because onSuccessResponse updates the view.
        svgServerImage.getServerCall().observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSuccessResponse(it) },
                { /* network errors are ignored */ }
            )
        // -1 means no placeholder; otherwise it shows until a successful response replaces it, and
        // stays after a network error.
        if (placeholder != -1) setImageResource(placeholder)
    }

    /**
     * sets the inner content of the view to an SVG image represented by the contents of the
     * server response
     *
     * @param response the server response to a network call grabbing an svg image
     */
    private fun onSuccessResponse(response: Response<String>?) {
        // Reads the whole body as a string and renders it through the string overload.
        setWith(response?.body()!!)
    }

    companion object
}
