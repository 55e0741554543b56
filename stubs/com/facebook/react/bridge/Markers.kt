/*
 * Stand-in for React Native's marker bus (ReactMarker, ReactMarkerConstants) and the memory-pressure
 * listener type: listeners are kept in a static set and each logged marker reaches all of them.
 */
package com.facebook.react.bridge

import java.util.concurrent.CopyOnWriteArraySet

enum class ReactMarkerConstants {
    REACT_BRIDGELESS_LOADING_START,
    REACT_BRIDGELESS_LOADING_END,
    CONTENT_APPEARED,
}

object ReactMarker {
    fun interface MarkerListener {
        fun logMarker(name: ReactMarkerConstants, tag: String?, instanceKey: Int)
    }

    private val listeners = CopyOnWriteArraySet<MarkerListener>()

    @JvmStatic fun addListener(listener: MarkerListener) { listeners.add(listener) }
    @JvmStatic fun removeListener(listener: MarkerListener) { listeners.remove(listener) }
    @JvmStatic fun logMarker(name: ReactMarkerConstants, instanceKey: Int) = logMarker(name, null, instanceKey)
    @JvmStatic fun logMarker(name: ReactMarkerConstants, tag: String?, instanceKey: Int) {
        listeners.forEach { it.logMarker(name, tag, instanceKey) }
    }
}

fun interface MemoryPressureListener {
    fun handleMemoryPressure(level: Int)
}
