/* Stand-in for Play services' BaseGmsClient: j() gives the connected service interface. */
package com.google.android.gms.common.internal

open class a(private val service: Any?) {
    fun j(): Any? = service
}
