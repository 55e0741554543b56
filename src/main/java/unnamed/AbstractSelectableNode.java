/*
 * Node that takes or gives up a selection in response to pointer events by walking the node tree.
 * On the Main pass, an event of type 4 with a matching sample sets pendingUpdate and claims the
 * selection through setSelectedNode, unless the descendant walk objects. Event type 5, cancel and
 * detach undo it through resetSelection. Subclasses decide which sample types count and how a
 * selected style is applied.
 */
package unnamed;

import java.util.List;

public abstract class AbstractSelectableNode extends BaseView implements
                Traversable, PointerHandler, Selectable {
    /**
     * Set when an event of type 4 starts selection. resetSelection acts only while it is set, so
     * repeated cancels or detaches do nothing.
     */
    public boolean pendingUpdate;
    public SelectorState parentSelector;
    public LayoutCallbacks parentLayout;

    public AbstractSelectableNode(LayoutCallbacks layoutCallbacks, SelectorState selectorState) {
        this.parentLayout = layoutCallbacks;
        this.parentSelector = selectorState;
    }

    @Override
    public final void onCancel() {
        this.resetSelection();
    }

    @Override
    public final void onDetach() {
        this.resetSelection();
    }

    public final void attachToParent() {
        ValueHolder valueHolder = new ValueHolder(0);
        // The walk leaves a matching ancestor, if any, in valueHolder.value. That ancestor's
        // parentLayout takes precedence, falling back to this node's own when it is null.
        NodeTraversal.visitAncestors(this, new NodeMatchLambda(16, valueHolder));
        AbstractSelectableNode child = (AbstractSelectableNode) valueHolder.value;
        if (child != null) {
            LayoutCallbacks parentSelectable = child.parentLayout;
            this.setSelectedNode(parentSelectable != null ? parentSelectable : this.parentLayout);
        } else {
            this.setSelectedNode(this.parentLayout);
        }
    }

    public final void requestSelection() {
        SeekDirection canHandle = new SeekDirection();
        canHandle.value = true;
        // canHandle starts true and only the descendant walk can clear it; when it ends false,
        // this node does not claim the selection.
        NodeTraversal.visitDescendants(this, new DescendantCheckLambda(13, canHandle));
        if (canHandle.value) {
            this.attachToParent();
        }
    }

    public final void resetSelection() {
        if (this.pendingUpdate) {
            this.pendingUpdate = false;
            if (this.attached) {
                ValueHolder valueHolder = new ValueHolder(0);
                // An enclosing node found by the walk re-applies its own selection; with none, the
                // selection is set to null. While detached only pendingUpdate is cleared.
                NodeTraversal.visitAncestors(this, new NodeSearchLambda(2, valueHolder));
                AbstractSelectableNode child = (AbstractSelectableNode) valueHolder.value;
                if (child != null) {
                    child.attachToParent();
                } else {
                    this.setSelectedNode(null);
                }
            }
        }
    }

    @Override
    public final long getTouchExpansion() {
        if (this.parentSelector != null) {
            DensityScale density = NodeUtils.requireLayoutNode(this).density;
            int mode = TouchExpansion.mode;
            // With a parent selector the touch area grows by 10, 40, 10 and 40 dp, converted to
            // pixels at the layout node's density. Without one it is TouchExpansion.none.
            return BoundsPacking.pack(density.dpToPx(10.0F), density.dpToPx(40.0F), density.dpToPx(10.0F), density.dpToPx(40.0F));
        }
        return TouchExpansion.none;
    }

    @Override
    public final void onPointerEvent(SampleWrapper sampleWrapper, DispatcherType recognizerState, long packed) {
        if (recognizerState == DispatcherType.Main) {
            List samples = sampleWrapper.samples;
            int countSamples = samples.size();
            boolean selectable = false;
            // Only the Main pass counts, and only if at least one sample's type is a selectable
            // key; other event types are ignored.
            for (int i = 0; i < countSamples; ++i) {
                if (!this.isSelectableKey(((Sample) samples.get(i)).type)) continue;
                selectable = true;
                break;
            }
            if (selectable) {
                int event = sampleWrapper.eventType;
                if (event == 4) {
                    this.pendingUpdate = true;
                    this.requestSelection();
                } else if (event == 5) {
                    this.resetSelection();
                }
            }
        }
    }

    public abstract void setSelectedNode(PointerStyle style);

    public abstract boolean isSelectableKey(int type);
}
