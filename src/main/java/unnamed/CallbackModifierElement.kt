/*
 * Holds a callback for a CallbackModifierNode that is set on creation and overwritten on update,
 * with no refresh or invalidation. Two elements are equal only when they hold the very same
 * function instance.
 */
package unnamed

internal class CallbackModifierElement(
    val callback: Function1<Any?, Unit>,
) : ModifierNodeElement<BaseView>() {
    override fun create(): BaseView {
        return CallbackModifierNode().apply {
            this.callback = this@CallbackModifierElement.callback
        }
    }

    override fun update(node: BaseView) {
        (node as CallbackModifierNode).callback = callback
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CallbackModifierElement) {
            return false
        }
        val otherCallback = other.callback
        return this.callback === otherCallback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
