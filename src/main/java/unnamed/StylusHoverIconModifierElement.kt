/*
 * Supplies a StylusHoverIconModifierNode with the icon held in PointerIcons.handwriting and an optional
 * touch-bounds expansion. On update, the node's icon is touched only when it differs, while the
 * expansion is always reassigned.
 */
package unnamed

import android.view.PointerIcon

class StylusHoverIconModifierElement(
    val touchBoundsExpansion: SelectorState?) : ModifierNodeElement<BaseView>() {
    override fun create(): BaseView {
        val expansion = touchBoundsExpansion;
        val icon = PointerIcons.handwriting;
        return StylusHoverIconModifierNode(icon, expansion);
    }

    override fun update(node: BaseView) {
        (node as StylusHoverIconModifierNode).let { modifierNode ->
            val newParentLayout = PointerIcons.handwriting;
            if (modifierNode.parentLayout != newParentLayout) {
                modifierNode.parentLayout = newParentLayout;

                // A selection request is issued only if the node has a pending update at the
                // moment its icon changes.
                if (modifierNode.pendingUpdate) {
                    modifierNode.requestSelection();
                }
            }
            modifierNode.parentSelector = touchBoundsExpansion;
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is StylusHoverIconModifierElement) return false;
        return PointerIcons.handwriting == PointerIcons.handwriting && touchBoundsExpansion == other.touchBoundsExpansion;
    }

    override fun hashCode(): Int {
        // A fixed seed plus the expansion's hash, with null adding 0, so elements with equal
        // expansions hash alike.
        var result = HashUtil.b(PointerIcon.TYPE_HANDWRITING * 31, 31, false);
        result += (touchBoundsExpansion?.hashCode() ?: 0);
        return result;
    }

    override fun toString(): String {
        return "StylusHoverIconModifierElement(icon=${PointerIcons.handwriting}, overrideDescendants=false, touchBoundsExpansion=${touchBoundsExpansion})";
    }
}
