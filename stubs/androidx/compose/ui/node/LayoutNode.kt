/* Stand-in for Compose UI's LayoutNode: the density, layout direction and owner its modifier nodes read. */
package androidx.compose.ui.node

import unnamed.DensityScale

open class LayoutNode(@JvmField var density: DensityScale) {
    @JvmField var M0: unnamed.LayoutDirectionKind = unnamed.LayoutDirectionKind.Ltr
    @JvmField var drawOwner: unnamed.DrawOwner? = null
    @JvmField var coordinator: unnamed.Coordinator? = null
    @JvmField var owner: unnamed.NodeOwner? = null
}
