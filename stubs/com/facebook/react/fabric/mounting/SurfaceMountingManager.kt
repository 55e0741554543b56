/* Stand-in for React Native Fabric's surface mounting manager: its queued mount steps, run in order. */
package com.facebook.react.fabric.mounting

class SurfaceMountingManager {
    @JvmField val pending = ArrayDeque<Runnable>()

    companion object {
        @JvmStatic fun b(manager: SurfaceMountingManager) {
            while (manager.pending.isNotEmpty()) manager.pending.removeFirst().run()
        }
    }
}
