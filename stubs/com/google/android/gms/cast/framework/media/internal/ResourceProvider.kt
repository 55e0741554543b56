/* Stand-in for Cast's notification resource lookup: resource ids by name. */
package com.google.android.gms.cast.framework.media.internal

object ResourceProvider {
    @JvmField val a: MutableMap<String, Int> = HashMap()

    @JvmStatic fun findResourceByName(name: String): Int? = a[name]
}
