/*
 * Carries a fixed set of node settings: create builds a new NodeImpl from them, and update copies
 * them onto an existing NodeImpl. Everything flows one way, from this element's fields into the
 * node, and the node keeps the settings afterwards. Direction, enabled and shape go through the
 * NodeImpl constructor or updateNode, while the rest are plain properties on the node. A full
 * dimension update is requested only when layoutSpec or reversed actually differ from what the
 * node holds. The equals and hashCode overrides use all eight fields, so two elements built from
 * the same values are interchangeable.
 */
package unnamed

class NodeElement(
    val layoutSpec: ModifierState,
    val direction: Orientation,
    val enabled: Boolean,
    val shape: Dispatcher?,
    val inverted: Boolean,
    val start: Function3<Any?, Any?, Any?, Any?>,
    val end: Function3<Any?, Any?, Any?, Any?>,
    val reversed: Boolean,
) : ModifierNodeElement<BaseView>() {

    /**
     * The constructor takes only kind, enabled, shape and direction, so the other five values are
     * assigned as properties right after.
     */
    override fun create(): BaseView {
        val nodeImpl = NodeImpl(
            nodeKind = NODE_KIND,
            enabled = enabled,
            shape = shape,
            initialDirection = direction,
        )
        nodeImpl.layoutSpec = layoutSpec
        nodeImpl.inverted = inverted
        nodeImpl.start = start
        nodeImpl.end = end
        nodeImpl.reversed = reversed
        return nodeImpl
    }

    /**
     * The cast assumes node came from this element type's create; any other BaseView throws
     * ClassCastException.
     */
    override fun update(node: BaseView) {
        val nodeImpl = node as NodeImpl
        // Only a changed layoutSpec or reversed sets this flag. For example, reversed going from
        // true to false with an equal layoutSpec gives true, while changing start, end or inverted
        // alone leaves it false.
        var updateAllDimensions = false
        val currentSpec = nodeImpl.layoutSpec
        if (currentSpec != layoutSpec) {
            nodeImpl.layoutSpec = layoutSpec
            updateAllDimensions = true
        }
        val reversed = nodeImpl.reversed
        if (reversed != this.reversed) {
            nodeImpl.reversed = this.reversed
            updateAllDimensions = true
        }
        // These three are written on every update without comparing, so they never trigger a full
        // dimension update.
        nodeImpl.start = start
        nodeImpl.end = end
        nodeImpl.inverted = inverted
        // Runs on every update, even when nothing changed, passing the same node kind that create
        // used.
        nodeImpl.updateNode(
            nodeKind = NODE_KIND,
            enabled = enabled,
            shape = shape,
            initialDirection = direction,
            updateAllDimensions = updateAllDimensions,
        )
    }

    /**
     * Compares the same eight fields that hashCode combines, keeping equal elements at equal
     * hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as NodeElement
        if (layoutSpec != other.layoutSpec) return false
        if (direction != other.direction) return false
        if (enabled != other.enabled) return false
        if (shape != other.shape) return false
        if (inverted != other.inverted) return false
        if (start != other.start) return false
        if (end != other.end) return false
        return reversed == other.reversed
    }

    override fun hashCode(): Int {
        var result = layoutSpec.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + enabled.hashCode()
        // shape is nullable, and the Kotlin hashCode on a null reference returns 0 instead of
        // throwing.
        result = 31 * result + shape.hashCode()
        result = 31 * result + inverted.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + reversed.hashCode()
        return result
    }

    companion object {
        /**
         * One shared value is used by both create and update so the node kind never changes
         * between them.
         */
        val NODE_KIND = NodeKind(29)
    }
}
