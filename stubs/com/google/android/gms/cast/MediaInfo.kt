/* Stand-in for Google Cast's MediaInfo: content id, stream type, content type X, metadata Y, entity B0 and custom data E0. */
package com.google.android.gms.cast

import org.json.JSONObject

class MediaInfo(
    private val contentId: String, @JvmField val y: Int, @JvmField val X: String?, @JvmField val Y: Any?, @JvmField val duration: Long,
    tracks: Any?, style: Any?, customData: String?, breaks: Any?, clips: Any?, url: Any?, vmap: Any?, @JvmField val startAbsoluteTime: Long,
    hls: Any?, @JvmField val B0: String?, video: Any?, segments: Any?,
) {
    @JvmField val E0: JSONObject? = customData?.let { JSONObject(it) }

    fun b() = contentId
}
