/*
 * Wraps a callback so a LambdaModifierNode can be created with it or updated in place. Two
 * elements are equal only when they hold the very same function instance, so two separately
 * created lambdas never match.
 */
package unnamed

internal class LambdaModifierElement(
    val callback: Function1<Any?, Unit>,
) : ModifierNodeElement<BaseView>() {
    override fun create(): BaseView {
        return LambdaModifierNode(LambdaNodeState(), callback)
    }

    override fun update(node: BaseView) {
        val lambdaNode = node as LambdaModifierNode
        val newCallback = this.callback
        // refresh() runs only after this assignment, so the node already holds the new callback
        // when it is called.
        lambdaNode.callback = newCallback
        lambdaNode.refresh()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LambdaModifierElement) {
            return false
        }
        val otherCallback = other.callback
        return this.callback === otherCallback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
