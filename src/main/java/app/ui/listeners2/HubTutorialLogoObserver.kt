package app.ui.listeners2

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.Observer
import com.lorvarex.R
import com.lorvarex.ui.fragments.HubTutorialFragment
import com.lorvarex.ui.views.InfoCarouselView
import com.lorvarex.util.Util
import java.net.URL
import kotlin.jvm.internal.Ref

class HubTutorialLogoObserver(val fragment: HubTutorialFragment) : Observer<String?> {
    override fun onChanged(urlString: String?) {
        val url = URL(urlString ?: return)
        // Filled by the loader with the downloaded logo, if any
        val bitmapRef = Ref.ObjectRef<Bitmap?>()
        Thread {
            try {
                // This waits on a background thread until the download task finishes. A malformed
                // URL throws above, before any task is submitted.
                Util.submitTask(BitmapLoadRunnable(bitmapRef, url)).get()
            } finally {
                // This runs even when the load fails, so the carousel always gets page data, with the
                // logo only if one arrived.
                fragment.view?.post {
                    bitmapRef.element?.let { bmap ->
                        fragment.pageData[0].imageData = bmap
                    }
                    (fragment.view?.findViewById<View>(R.id.hubCarouselView) as InfoCarouselView).pageDatas = fragment.pageData
                }
            }
        }.start()
    }
}
