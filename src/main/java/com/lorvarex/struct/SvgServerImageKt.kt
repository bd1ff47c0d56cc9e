/*
 * Extension functions that load an SvgServerImage's SVG from two cache levels or from the server.
 * getSvg checks SvgCache in memory first, then a disk file named from the Base64 of img, and
 * copies a disk hit into memory. getServerCall builds a request that runs on the IO scheduler; a
 * successful, non-blank body is stored in both caches by onServerResponse. fetchAndSave subscribes
 * to that request and by default skips it when a cached copy already exists. A null or blank img
 * makes every entry point return early.
 */
@file:JvmName("SvgServerImageKt")

package com.lorvarex.struct

import android.util.Base64
import com.lorvarex.MangoApp
import com.lorvarex.util.FileUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

fun SvgServerImage.getSvg(): String? {
    if (img.isNullOrBlank()) return null
    var svg = SvgCache.images[img!!]
    if (svg == null) {
        val cachedServerImages = FileUtil.readFile(getFileName(this), MangoApp.instance)
        if (cachedServerImages.isNotBlank()) {
            SvgCache.images[img!!] = cachedServerImages
            svg = cachedServerImages
        }
    }
    return svg
}

/**
 * Get the filename for the SVG file to store on disk.  This is the Base64 encoding of the URL
 */
private fun getFileName(image: SvgServerImage): String {
    // URL_SAFE keeps '/' and '+' out of the file name, and NO_WRAP keeps it on one line.
    return "${image.img?.let { Base64.encodeToString(it.toByteArray(charset("UTF-8")), Base64.URL_SAFE or Base64.NO_WRAP) }}.svg"
}

fun SvgServerImage.fetchAndSave(ifNotCached: Boolean = true) {
    if (img.isNullOrBlank()) {
        return
    }
    if (ifNotCached && getSvg().isNullOrBlank().not()) {
        "Already cached, not making server call for ${img}"
        return
    }
    // The call is cold until subscribed; the caching happens in doOnNext, and results and errors
    // are otherwise discarded.
    getServerCall().subscribe({},{})
}

fun SvgServerImage.getServerCall(): Observable<Response<String>> {
    if (img.isNullOrBlank()) {
        return Observable.empty()
    }
    return MangoApp.instance.component.apiClient.getSVG(img).subscribeOn(Schedulers.io()).doOnError {
    }.doOnNext {
        onServerResponse(this, it)
    }
}

private fun onServerResponse(serverImage: SvgServerImage, response: Response<String>) {
    if (!response.isSuccessful || response.body().isNullOrBlank()) {
        "request failed: ${response.code()} ${response.errorBody()}"
        return
    }
    // Add to memory cache
    val svg = response.body() ?: return
    SvgCache.images[serverImage.img!!] = svg
    FileUtil.writeFile(getFileName(serverImage), svg, MangoApp.instance)
    "SVG saved for ${serverImage.img}"

}
