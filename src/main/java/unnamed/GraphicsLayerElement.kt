/*
 * Carries a transform origin and a shape for a GraphicsLayerNode. create() builds a fresh node with a
 * fixed size, and update() rewrites an existing node and invalidates it. Alpha is fixed at 1.0 but
 * still takes part in equals and hashCode.
 */
package unnamed

internal class GraphicsLayerElement(
    val transformOrigin: Long,
    val shape: Shape,
): ModifierNodeElement<BaseView>() {
    val alpha: Float = 1.0f

    override fun create(): BaseView {
        return GraphicsLayerNode().apply {
            transformOrigin = this@GraphicsLayerElement.transformOrigin
            shape = this@GraphicsLayerElement.shape
            size = 9205357640488583168L
        }
    }

    override fun update(node: BaseView) {
        with(node as GraphicsLayerNode) {
            transformOrigin = this@GraphicsLayerElement.transformOrigin

            val newShape = this@GraphicsLayerElement.shape
            // Layer invalidation runs only when the shape really changed, while the draw
            // invalidation below runs on every update, even one where nothing differs.
            if (this.shape != newShape) {
                this.shape = newShape
                LayerInvalidator.invalidate(this)
            }

            DrawInvalidator.invalidateDraw(this)
        }
    }

    override fun equals(other: Any?): Boolean {
        val element = other as? GraphicsLayerElement
        return element != null &&
                TransformOrigins.equal(transformOrigin, element.transformOrigin) &&
                alpha == element.alpha &&
                shape == element.shape
    }

    override fun hashCode(): Int {
        val i = transformOrigin.hashCode() * 961
        val b = HashCodes.mix(alpha, i, 31)
        return shape.hashCode() + b
    }
}
