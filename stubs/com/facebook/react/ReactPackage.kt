/*
 * Stand-in for React Native's ReactPackage (a source of native modules) and ReactInstanceEventListener
 * (told when the host's React context is ready).
 */
package com.facebook.react

import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext

interface ReactPackage {
    fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule>
}

fun interface ReactInstanceEventListener {
    fun onReactContextInitialized(context: ReactContext)
}
