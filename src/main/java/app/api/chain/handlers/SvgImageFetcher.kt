/*
 * RxJava consumer that calls fetchAndSave on every image of each emitted list, in order.
 */
package app.api.chain.handlers

import com.lorvarex.struct.SvgServerImage
import com.lorvarex.struct.fetchAndSave
import io.reactivex.functions.Consumer

object SvgImageFetcher : Consumer<List<SvgServerImage>> {
    override fun accept(imgs: List<SvgServerImage>) {
        for (img in imgs) img.fetchAndSave()
    }
}
