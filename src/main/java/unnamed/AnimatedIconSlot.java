/*
 * Measures one child as a square whose size depends on the pressed and checked flags and on
 * whether the child reports any intrinsic size, then offsets it using the same flags. On each
 * measure, if a target differs from the target stored in the matching animation, a coroutine is
 * launched through ta7.J. While a size animation exists, its running value decides the child's
 * size. Y0 resets all four animation fields, so the next measure records fresh first targets.
 */
package unnamed;

public final class AnimatedIconSlot extends mz7 implements qh6 {
    public jw5 interactionSource;
    public boolean checked;
    public j94 animationSpec;
    public boolean pressed;
    public yn offsetAnim;
    public yn sizeAnim;
    public float initialOffset;
    public float initialSize;

    @Override
    public final boolean T0() {
        return false;
    }

    @Override
    public final void W0() {
        ta7.J(S0(), null, null, new kf8(this, null, 12), 3);
    }

    @Override
    public final void Y0() {
        this.offsetAnim = null;
        this.sizeAnim = null;
        this.initialSize = Float.NaN;
        this.initialOffset = Float.NaN;
    }

    @Override
    public final ke7 c(le7 scope, ee7 measurable, long constraints) {
        boolean hasContent = true;
        if (measurable.b(a42.i(constraints)) == 0 || measurable.p(a42.h(constraints)) == 0) {
            hasContent = false;
        }
        // Pressed always wins with 28 on the next line; otherwise checked or non-empty gives 24,
        // and an empty unchecked child gives 16.
        float contentSize = hasContent || this.checked ? 24.0f : 16.0f;
        float slotContainerSize = 32.0f;
        float size = scope.e0(this.pressed ? 28.0f : contentSize);
        yn sizeAnimation = this.sizeAnim;
        int size2 = (int) (sizeAnimation != null ? ((Number) sizeAnimation.d()).floatValue() : size);
        if (size2 < 0) {
            us5.a("width and height must be >= 0");
        }
        ay8 placeable = measurable.u(c42.h(size2, size2, size2, size2));
        float size3 = scope.e0((slotContainerSize - scope.T(size)) / 2.0f);
        float checkedOffset = scope.e0(24.0f);
        // Checked moves the offset to 24, and pressed pulls it 2 inward from whichever side it
        // sits on: 22 when checked, 2 when not.
        if (this.pressed && this.checked) {
            size3 = checkedOffset - scope.e0(2.0f);
        } else if (this.pressed && !this.checked) {
            size3 = scope.e0(2.0f);
        } else if (this.checked) {
            size3 = checkedOffset;
        }
        yn currentSizeAnim = this.sizeAnim;
        // A new animation starts only when the stored target differs, so repeated measures with
        // unchanged flags leave a running one alone; bac gets 0 for size and 1 for offset.
        if (!zx5.h(currentSizeAnim != null ? (Float) currentSizeAnim.e.getValue() : null, size)) {
            ta7.J(S0(), null, null, new bac(this, size, null, 0), 3);
        }
        yn currentOffsetAnim = this.offsetAnim;
        if (!zx5.h(currentOffsetAnim != null ? (Float) currentOffsetAnim.e.getValue() : null, size3)) {
            ta7.J(S0(), null, null, new bac(this, size3, null, 1), 3);
        }
        if (Float.isNaN(this.initialSize) && Float.isNaN(this.initialOffset)) {
            this.initialSize = size;
            this.initialOffset = size3;
        }
        return scope.x(size2, size2, wk3.x, new bi(placeable, this, size3, 3));
    }
}
