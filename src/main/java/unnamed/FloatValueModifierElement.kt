/*
 * Pairs an arbitrary object with a float for a FloatValueModifierNode. Creation and update copy
 * both fields the same way, so a reused node ends up matching a freshly built one.
 */
package unnamed

internal class FloatValueModifierElement(
    val objectValue: Any?,
    val floatValue: Float,
) : ModifierNodeElement<BaseView>() {
    override fun create(): BaseView {
        val node = FloatValueModifierNode().apply {
            floatValue = this@FloatValueModifierElement.floatValue
        }
        node.objectValue = objectValue

        return node
    }

    override fun update(node: BaseView) {
        val valueNode = node as FloatValueModifierNode
        valueNode.floatValue = floatValue
        valueNode.objectValue = objectValue
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is FloatValueModifierElement -> {
                val element = other

                // Both fields must match: the float by == and the object by its equals, so two
                // null objects count as equal.
                element.floatValue == floatValue &&
                        element.objectValue == objectValue
            }

            else -> false
        }
    }

    override fun hashCode(): Int {
        val i = floatValue.hashCode() * 31

        // A null object adds 0. For example, a float hash h with a null object gives 31*h.
        return i + (objectValue?.hashCode() ?: 0)
    }
}
