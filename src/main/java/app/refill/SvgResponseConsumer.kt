/*
 * Receives an HTTP response holding SVG text, parses it, renders it to a picture and sets that
 * picture on the image view as a drawable.
 */
package app.refill

import android.graphics.drawable.PictureDrawable

import com.caverock.androidsvg.SVG
import com.lorvarex.ui.views.SvgImageView

import io.reactivex.functions.Consumer

import retrofit2.Response

internal class SvgResponseConsumer(private val imageView: SvgImageView) : Consumer<Response<String>> {
    override fun accept(response: Response<String>?) {
        // A response with a null body leaves the image view unchanged.
        if (response!!.body() != null) {
            val svg = SVG.getFromString(response.body())
            val picture = svg.renderToPicture()
            val drawable = PictureDrawable(picture)
            imageView.setImageDrawable(drawable)
        }
    }
}
