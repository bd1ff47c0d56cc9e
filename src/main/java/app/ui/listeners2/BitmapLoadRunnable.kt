/*
 * Downloads an image from a URL and decodes it into a bitmap, storing the result in a shared
 * reference that others holding it can read.
 */
package app.ui.listeners2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlin.jvm.internal.Ref
import java.net.URL
import java.net.URLConnection

class BitmapLoadRunnable(
    private val bitmapRef: Ref.ObjectRef<Bitmap?>,
    private val url: URL
) : Runnable {

    override fun run() {
        // The connection is wrapped for Firebase Performance network monitoring before it is read.
        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
        // use closes the stream afterwards. Undecodable data stores null, and I/O exceptions
        // propagate out of run.
        bitmapRef.element = connection.getInputStream().use { BitmapFactory.decodeStream(it) }
    }
}
