/* Stand-in for React Native Fabric's view transition snapshots: b() drops the snapshots taken. */
package com.facebook.react.fabric

class ViewTransitionSnapshotManager {
    @JvmField val snapshots = HashMap<Int, android.graphics.Bitmap>()

    companion object {
        @JvmStatic fun b(manager: ViewTransitionSnapshotManager) {
            manager.snapshots.values.forEach { it.recycle() }
            manager.snapshots.clear()
        }
    }
}
