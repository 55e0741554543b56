/*
 * Measures one child as a square whose size depends on the pressed and checked flags and on
 * whether the child reports any intrinsic size, then offsets it using the same flags. On each
 * measure, if a target differs from the target stored in the matching animation, a coroutine is
 * launched through CoroutineLauncher.J. While a size animation exists, its running value decides the child's
 * size. onReset resets all four animation fields, so the next measure records fresh first targets.
 */
package unnamed;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AnimatedIconSlot extends BaseView implements LayoutModifierNode {
    public InteractionSource interactionSource;
    public boolean checked;
    public FiniteAnimationSpec animationSpec;
    public boolean pressed;
    public Animatable offsetAnim;
    public Animatable sizeAnim;
    public float initialOffset;
    public float initialSize;

    @Override
    public final boolean getShouldAutoInvalidate() {
        return false;
    }

    @Override
    public final void onAttach() {
        CoroutineLauncher.J(getCoroutineScope(), null, null, new PressCollectLambda(this, null, 12), 3);
    }

    @Override
    public final void onReset() {
        this.offsetAnim = null;
        this.sizeAnim = null;
        this.initialSize = Float.NaN;
        this.initialOffset = Float.NaN;
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        boolean hasContent = true;
        if (measurable.intrinsicHeight(Constraints.maxWidth(constraints)) == 0 || measurable.intrinsicWidth(Constraints.maxHeight(constraints)) == 0) {
            hasContent = false;
        }
        // Pressed always wins with 28 on the next line; otherwise checked or non-empty gives 24,
        // and an empty unchecked child gives 16.
        float contentSize = hasContent || this.checked ? 24.0f : 16.0f;
        float slotContainerSize = 32.0f;
        float size = scope.toPx(this.pressed ? 28.0f : contentSize);
        Animatable sizeAnimation = this.sizeAnim;
        int slotSize = (int) (sizeAnimation != null ? ((Number) sizeAnimation.currentValue()).floatValue() : size);
        if (slotSize < 0) {
            Checks.require("width and height must be >= 0");
        }
        Placeable placeable = measurable.measure(SizeRangeCodec.pack(slotSize, slotSize, slotSize, slotSize));
        float offset = scope.toPx((slotContainerSize - scope.toDp(size)) / 2.0f);
        float checkedOffset = scope.toPx(24.0f);
        // Checked moves the offset to 24, and pressed pulls it 2 inward from whichever side it
        // sits on: 22 when checked, 2 when not.
        if (this.pressed && this.checked) {
            offset = checkedOffset - scope.toPx(2.0f);
        } else if (this.pressed && !this.checked) {
            offset = scope.toPx(2.0f);
        } else if (this.checked) {
            offset = checkedOffset;
        }
        Animatable currentSizeAnim = this.sizeAnim;
        // A new animation starts only when the stored target differs, so repeated measures with
        // unchanged flags leave a running one alone; SlotAnimateLambda gets 0 for size and 1 for offset.
        if (!Intrinsics.areEqual(currentSizeAnim != null ? (Float) currentSizeAnim.targetValue.getValue() : null, size)) {
            CoroutineLauncher.J(getCoroutineScope(), null, null, new SlotAnimateLambda(this, size, null, 0), 3);
        }
        Animatable currentOffsetAnim = this.offsetAnim;
        if (!Intrinsics.areEqual(currentOffsetAnim != null ? (Float) currentOffsetAnim.targetValue.getValue() : null, offset)) {
            CoroutineLauncher.J(getCoroutineScope(), null, null, new SlotAnimateLambda(this, offset, null, 1), 3);
        }
        if (Float.isNaN(this.initialSize) && Float.isNaN(this.initialOffset)) {
            this.initialSize = size;
            this.initialOffset = offset;
        }
        return scope.layout(slotSize, slotSize, MapsKt.emptyMap(), new SlotPlaceLambda(placeable, this, offset, 3));
    }
}
