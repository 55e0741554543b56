/* Stand-in for Compose UI's LayoutNode: the density and layout direction its modifier nodes read. */
package androidx.compose.ui.node

import unnamed.DensityScale

open class LayoutNode(@JvmField var density: DensityScale) {
    @JvmField var M0: Any? = null
}
