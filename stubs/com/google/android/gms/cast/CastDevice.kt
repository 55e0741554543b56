/* Stand-in for Google Cast's CastDevice: a receiver device, equal by its id. */
package com.google.android.gms.cast

data class CastDevice(val deviceId: String, val friendlyName: String? = null)
