/* Stand-in for React Native's native feature-flag interop: keeps the override provider it is given. */
package com.facebook.react.internal.featureflags

object ReactNativeFeatureFlagsCxxInterop {
    @JvmStatic var provider: Any? = null
        private set

    @JvmStatic fun override(provider: Any) {
        this.provider = provider
    }
}
