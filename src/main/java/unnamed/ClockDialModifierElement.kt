/*
 * Configures a ClockDialModifierNode with a dial state, an auto-switch flag, a selection index and
 * an animation spec. On update, state, flag and spec are copied every time, but a new suspend
 * block is handed off only when the selection index changes. equals and hashCode cover all four
 * values.
 */
package unnamed

class ClockDialModifierElement(
    val state: ClockDialState,
    val autoSwitchToMinute: Boolean,
    val selection: Int,
    animationSpec: FiniteAnimationSpec,
) : ModifierNodeElement<BaseView>() {
    val animationSpec: AnimationSpec = animationSpec

    override fun create(): BaseView {
        return ClockDialModifierNode(state, autoSwitchToMinute, selection, animationSpec)
    }

    override fun update(node: BaseView) {
        val dialNode = node as ClockDialModifierNode
        val newState = state

        dialNode.state = newState

        dialNode.autoSwitchToMinute = autoSwitchToMinute

        val spec = animationSpec

        dialNode.animationSpec = spec
        // Returning here means an update with the same selection starts no new block, even if the
        // state or spec changed.
        if (dialNode.selection == selection) return

        val newSelection = selection

        dialNode.selection = newSelection

        // The block is built from the state and spec just assigned, so it works with this update's
        // values rather than the node's earlier ones.
        val block = IndexedSuspendLambda(
            newState,
            spec,
            null,
            27
        )

        CoroutineLauncher.J(dialNode.getCoroutineScope(), null, null, block, 3)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ClockDialModifierElement) {
            return false
        }
        val element = other

        if (state != element.state) {
            return false
        }

        if (autoSwitchToMinute != element.autoSwitchToMinute) {
            return false
        }

        if (selection == element.selection) {
            if (animationSpec != element.animationSpec) {
                return false
            }

            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        val b = HashUtil.b(state.hashCode() * 31, 31, autoSwitchToMinute)
        val d = IntHash.d(selection, b, 31)
        return animationSpec.hashCode() + d
    }

    override fun toString(): String {
        val i = selection

        // Selection 0 prints Hour, 1 prints Minute, and any other value prints an empty string.
        // For example, selection 1 gives selection=Minute.
        return "ClockDialModifier(" +
                "state=$state, " +
                "autoSwitchToMinute=$autoSwitchToMinute, " +
                "selection=${if (i == 0) "Hour" else if (i == 1) "Minute" else ""}, " +
                "animationSpec=$animationSpec" +
                ")"
    }

}
