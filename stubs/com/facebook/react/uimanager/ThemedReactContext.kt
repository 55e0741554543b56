/* Stand-in for React Native's ThemedReactContext: the context a surface's views get, which knows the surface's id. */
package com.facebook.react.uimanager

import android.content.Context
import com.facebook.react.bridge.ReactContext

class ThemedReactContext(base: Context, val surfaceId: Int) : ReactContext(base)
