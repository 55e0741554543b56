/* Stand-in for Compose UI's LayoutNode: the density, layout direction and owner its modifier nodes read, the values the composer sets, and its factory (f1). */
package androidx.compose.ui.node

import unnamed.DensityScale

open class LayoutNode(@JvmField var density: DensityScale = unnamed.NodeSetters.unitDensity) {
    @JvmField var M0: unnamed.LayoutDirectionKind = unnamed.LayoutDirectionKind.Ltr
    @JvmField var drawOwner: unnamed.DrawOwner? = null
    @JvmField var coordinator: unnamed.Coordinator? = null
    @JvmField var measurePolicy: Any? = null
    @JvmField var localMap: Any? = null
    @JvmField var keyHash = 0
    @JvmField var modifier: Any? = null

    companion object { @JvmField val f1: Function0<LayoutNode> = { LayoutNode() } }
    @JvmField var owner: unnamed.NodeOwner? = null
}
