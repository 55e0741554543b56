/*
 * Draw scope handed to draw nodes: it passes drawing and unit conversions to one CanvasScope and
 * tracks which node is drawing. drawInLayer sets the shared draw context to one node's density,
 * direction, canvas, size and layer, draws the node, then restores the earlier values, so nested
 * calls stack. drawContent2 relies on drawNode being set, which holds only inside drawInLayer. It
 * continues drawing with the next draw node in the chain or with the wrapped coordinator.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;

public final class DrawScopeDelegate implements DrawingScope {
    /**
     * Node currently drawing. drawInLayer sets it and puts the previous one back afterwards, so it
     * is null outside a draw pass.
     */
    public DrawNode drawNode;
    /**
     * The single canvas scope whose drawContext is changed for each node.
     */
    public final CanvasScope drawScope;

    public DrawScopeDelegate() {
        CanvasScope canvasScope = new CanvasScope();
        this.drawScope = canvasScope;
    }

    @Override
    public final float spToPx(long sp) {
        return this.drawScope.spToPx(sp);
    }

    @Override
    public final void drawRect(long color, long topLeft, long size, float alpha, BlendColorFilter colorFilter, int blendMode) {
        this.drawScope.drawRect(color, topLeft, size, alpha, colorFilter, blendMode);
    }

    @Override
    public final long dpSizeToSize(long dpSize) {
        return this.drawScope.dpSizeToSize(dpSize);
    }

    @Override
    public final float spToDp(long sp) {
        return this.drawScope.spToDp(sp);
    }

    @Override
    public final long dpToSp(float dp) {
        return this.drawScope.dpToSp(dp);
    }

    @Override
    public final void drawLine(long color, long start, long end, float width, int cap, int blendMode) {
        this.drawScope.drawLine(color, start, end, width, cap, blendMode);
    }

    @Override
    public final void drawBrushRect(BrushHandle brush, long topLeft, long size, float alpha, DrawStyleSpec style, BlendColorFilter colorFilter, int blendMode) {
        this.drawScope.drawBrushRect(brush, topLeft, size, alpha, style, colorFilter, blendMode);
    }

    @Override
    public final float intToDp(int value) {
        return this.drawScope.intToDp(value);
    }

    @Override
    public final float pxToDp(float px) {
        // Computed directly from density: at density 2, 10 px becomes 5 dp.
        return px / getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.drawScope.getFontScale();
    }

    /**
     * Draws whatever follows the current node: the next matching draw nodes among its children if
     * any are found, otherwise the content of its coordinator or the wrapped coordinator.
     */
    public final void drawContent2() {
        CanvasScope canvasScope = this.drawScope;
        CanvasHandle canvas = canvasScope.drawContext.getCanvas();
        DrawNode node = this.drawNode;
        if (node == null) {
            throw DensityScope.illegalState("Attempting to drawContent for a `null` node. This usually means that a call to ContentDrawScope#drawContent() has been captured inside a lambda, and is being invoked outside of the draw pass. Capturing the scope this way is unsupported - if you are trying to record drawContent with graphicsLayer.record(), make sure you are using the GraphicsLayer#record function within DrawScope, instead of the member function on GraphicsLayer.");
        }
        ModifierNode modifierNode = (ModifierNode) node;
        ModifierNode current = modifierNode.node.child;
        // Finds the next draw node among the children, stopping at a layout node
        search: {
            // The search runs only if the aggregate child kind set has bit 4. It walks the
            // children, giving up at the first node with bit 2 and matching the first with bit 4.
            if (current != null && (current.aggregateChildKindSet & 4) != 0) {
                for (; current != null; current = current.child) {
                    int kindSet = current.kindSet;
                    if ((kindSet & 2) != 0) {
                        break;
                    }
                    if ((kindSet & 4) != 0) {
                        break search;
                    }
                }
            }
            // Reached when no child matched, which sends drawing to the coordinator path below.
            current = null;
        }
        if (current != null) {
            NodeVector stack = null;
            while (current != null) {
                if (current instanceof DrawNode) {
                    DrawNode childDrawNode = (DrawNode) current;
                    LayerHandle layer = (LayerHandle) canvasScope.drawContext.graphicsLayer;
                    Coordinator coordinator = NodeUtils.requireCoordinator(childDrawNode, 4);
                    // Each child draw node is drawn at its own coordinator's measured size, with
                    // the context's current layer, through the owner's shared draw scope.
                    long size = ResultChecker.toSize(coordinator.measuredSize);
                    LayoutNode layoutNode = coordinator.layoutNode;
                    layoutNode.getClass();
                    LayoutNodeHelpers.requireOwner(layoutNode).getSharedDrawScope().drawInLayer(canvas, size, coordinator, childDrawNode, layer);
                } else if ((current.kindSet & 4) != 0 && current instanceof DelegateHolderNode) {
                    ModifierNode delegate = ((DelegateHolderNode) current).firstDelegate;
                    int count = 0;
                    for (; delegate != null; delegate = delegate.child) {
                        if ((delegate.kindSet & 4) != 0) {
                            // The first matching delegate becomes current. When a second one turns
                            // up, the first is moved onto the stack and followed by the new one.
                            // For example, delegates A and B both with bit 4 leave current null
                            // and the stack holding A and B.
                            if (++count == 1) {
                                current = delegate;
                            } else {
                                if (stack == null) {
                                    stack = new NodeVector(0, new ModifierNode[16]);
                                }
                                if (current != null) {
                                    stack.add(current);
                                    current = null;
                                }
                                stack.add(delegate);
                            }
                        }
                    }
                    // With exactly one matching delegate the loop goes straight on with it;
                    // otherwise the next node comes from the stack, and the loop ends when there
                    // is none.
                    if (count == 1) {
                        continue;
                    }
                }
                current = NodeUtils.pop(stack);
            }
            return;
        }
        Coordinator coordinator = NodeUtils.requireCoordinator(node, 4);
        // When this node is its coordinator's tail, drawing moves to the wrapped coordinator,
        // which must then be non-null.
        if (coordinator.getTail() == modifierNode.node) {
            coordinator = coordinator.wrapped;
            coordinator.getClass();
        }
        coordinator.draw(canvas, (LayerHandle) canvasScope.drawContext.graphicsLayer);
    }

    @Override
    public final void drawRoundRect(long color, long topLeft, long size, long cornerRadius, DrawStyleSpec style, float alpha) {
        this.drawScope.drawRoundRect(color, topLeft, size, cornerRadius, style, alpha);
    }

    /**
     * Saves drawNode and five draw-context values, installs the coordinator as density source
     * along with its layout direction, the canvas, size and layer, and draws the node. It then
     * restores everything, so a node drawing another node leaves the outer state intact.
     */
    public final void drawInLayer(CanvasHandle canvas, long size, Coordinator coordinator, DrawNode node, LayerHandle layer) {
        DrawNode previousNode = this.drawNode;
        this.drawNode = node;
        LayoutDirectionKind direction = coordinator.layoutNode.M0;
        CanvasScope canvasScope = this.drawScope;
        DensitySource previousDensity = canvasScope.drawContext.getDensitySource();
        DrawContextState context = canvasScope.drawContext;
        LayoutDirectionKind previousDirection = context.getLayoutDirection();
        CanvasHandle previousCanvas = context.getCanvas();
        long previousSize = context.getSize();
        LayerHandle previousLayer = (LayerHandle) context.graphicsLayer;
        context.setDensitySource(coordinator);
        context.setLayoutDirection(direction);
        context.setCanvas(canvas);
        context.setSize(size);
        context.graphicsLayer = layer;
        // canvas.save is paired with restore on both paths, so transforms and clips made by the
        // node do not leak to later drawing.
        canvas.save();
        try {
            node.draw(this);
            canvas.restore();
            context.setDensitySource(previousDensity);
            context.setLayoutDirection(previousDirection);
            context.setCanvas(previousCanvas);
            context.setSize(previousSize);
            context.graphicsLayer = previousLayer;
            this.drawNode = previousNode;
        } catch (Throwable th) {
            canvas.restore();
            context.setDensitySource(previousDensity);
            context.setLayoutDirection(previousDirection);
            context.setCanvas(previousCanvas);
            context.setSize(previousSize);
            context.graphicsLayer = previousLayer;
            throw th;
        }
    }

    @Override
    public final float dpToPx(float dp) {
        // For example, at density 2, 5 dp becomes 10 px.
        return getDensity() * dp;
    }

    @Override
    public final long getSize() {
        return this.drawScope.getSize();
    }

    @Override
    public final float getDensity() {
        return this.drawScope.getDensity();
    }

    @Override
    public final LayoutDirectionKind getLayoutDirection() {
        // Read from drawParams, not from drawContext.
        return this.drawScope.drawParams.layoutDirection;
    }

    @Override
    public final void drawBrushPath(PathHandle path, BrushHandle brush, float alpha, DrawStyleSpec style, BlendColorFilter colorFilter, int blendMode) {
        this.drawScope.drawBrushPath(path, brush, alpha, style, colorFilter, blendMode);
    }

    @Override
    public final void drawPath(PathHandle path, long color, float alpha, DrawStyleSpec style) {
        this.drawScope.drawPath(path, color, alpha, style);
    }

    @Override
    public final void drawBrushRoundRect(BrushHandle brush, long topLeft, long size, long cornerRadius, float alpha, DrawStyleSpec style, BlendColorFilter colorFilter, int blendMode) {
        this.drawScope.drawBrushRoundRect(brush, topLeft, size, cornerRadius, alpha, style, colorFilter, blendMode);
    }

    @Override
    public final void drawArc(long color, float startAngle, float sweepAngle, long topLeft, long size, float alpha, StrokeStyle stroke) {
        this.drawScope.drawArc(color, startAngle, sweepAngle, topLeft, size, alpha, stroke);
    }

    @Override
    public final DrawContextState getDrawContext() {
        return this.drawScope.drawContext;
    }

    @Override
    public final int spToRoundedPx(long sp) {
        return this.drawScope.spToRoundedPx(sp);
    }

    @Override
    public final long pxToSp(float px) {
        return this.drawScope.pxToSp(px);
    }

    @Override
    public final long sizeToDpSize(long size) {
        return this.drawScope.sizeToDpSize(size);
    }

    @Override
    public final void drawImageRegion(RasterImage image, long srcOffset, long srcSize, long dstSize, float alpha, BlendColorFilter colorFilter, int blendMode) {
        this.drawScope.drawImageRegion(image, srcOffset, srcSize, dstSize, alpha, colorFilter, blendMode);
    }

    @Override
    public final void drawImage(RasterImage image, long topLeft, float alpha, BlendColorFilter colorFilter, int blendMode) {
        this.drawScope.drawImage(image, topLeft, alpha, colorFilter, blendMode);
    }

    @Override
    public final int dpToRoundedPx(float dp) {
        return this.drawScope.dpToRoundedPx(dp);
    }

    @Override
    public final void drawCircle(long color, float radius, long center, DrawStyleSpec style, int blendMode) {
        this.drawScope.drawCircle(color, radius, center, style, blendMode);
    }

    @Override
    public final long getCenter() {
        return this.drawScope.getCenter();
    }
}
