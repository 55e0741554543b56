/* Stand-in for SoLoader: records that it was initialised and loads no native library. */
package com.facebook.soloader

import android.content.Context

interface ExternalSoMapping

object SoLoader {
    @JvmStatic var isInitialized = false
        private set

    @JvmStatic fun init(context: Context, mapping: ExternalSoMapping) {
        isInitialized = true
    }
}
