/* Stand-in for React Native's DeviceEventManagerModule: its RCTDeviceEventEmitter hands events to JavaScript. */
package com.facebook.react.modules.core

import com.facebook.react.bridge.JavaScriptModule

class DeviceEventManagerModule {
    fun interface RCTDeviceEventEmitter : JavaScriptModule {
        fun emit(eventName: String, data: Any?)
    }
}
