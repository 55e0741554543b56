/*
 * Composable column and row containers built on a shared spec cache, plus helpers that coerce
 * layout values. ColumnContent and RowContent follow the composer restart-group protocol. Each one
 * computes per-parameter change bits and skips when nothing changed. Otherwise it remembers a
 * LayoutState keyed on arrangement and alignment, hands the content lambda to ContentQueryHelper,
 * and registers a restart block that re-invokes it with the same arguments. The static helpers
 * clamp and pack size bounds, scale sizes by fractions, narrow doubles and fall back to a default
 * spec.
 */
package unnamed;

public abstract class LayoutHelpers {

    /**
     * Built once at class load with CacheConfig(20) and looked up by orientation, so both
     * containers share it.
     */
    public static final SpecCache sharedSpec;

    static {
        CacheConfig cacheConfig = new CacheConfig(20);
        sharedSpec = new SpecCache(cacheConfig);
    }

    public static final void ColumnContent(UiModifier modifier, ColumnArrangement columnArrangement, ColumnAlignment columnAlignment, ContentBlock contentBlock, ComposerApi composer, int i) {
        // getClass makes a null modifier fail at once with a NullPointerException.
        modifier.getClass();
        ComposerState startRestartGroup = (ComposerState) composer;
        startRestartGroup.startRestartGroup(-1627808513);
        // Each parameter takes two bits: 4, 32 or 256 when the composer reports it changed, and 2,
        // 16 or 128 when not. If only the arrangement changed, this adds 2|32|128 = 162.
        int i2 = i | (startRestartGroup.changed(modifier) ? 4 : 2) | (startRestartGroup.changed(columnArrangement) ? 32 : 16) | (startRestartGroup.changed(columnAlignment) ? 256 : 128);
        // The body is skippable only when (i2 & 1171) equals 1170: all three parameters unchanged,
        // bit 1024 set and bit 1 clear. For example, i = 1024 gives 1024|2|16|128 = 1170.
        if (!startRestartGroup.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // Only arrangement or alignment changes (bits 32 and 256) rebuild the LayoutState. A
            // modifier change alone reuses it, because the modifier goes to ContentLambda instead.
            boolean changedInstance = ((i2 & 112) == 32) | ((i2 & 896) == 256);
            Object rememberedValue = startRestartGroup.rememberedValue();
            LayoutOrientation orientation = LayoutOrientation.Vertical;
            if (changedInstance || rememberedValue == ComposerConstants.Empty) {
                rememberedValue = new LayoutState(orientation, LayoutDefaults.Top, columnArrangement, columnAlignment, ComposeDefaults.Empty);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            LayoutState layoutState = (LayoutState) rememberedValue;
            ContentQueryHelper.Content(
                    sharedSpec.get(orientation),
                    ComposableLambdas.composableLambda(-295505473, new ContentLambda(contentBlock, modifier, layoutState, 1), startRestartGroup),
                    startRestartGroup,
                    56);
        }
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block keeps the same arguments so the composer can recompose this group
            // alone. Tag 16 marks the column variant and 15 the row variant.
            endRestartGroup.block = new LayoutContentUpdate(modifier, columnArrangement, columnAlignment, contentBlock, i,
                    16);
        }
    }

    public static final void RowContent(UiModifier modifier, LayoutArranger layoutArranger, RowAlignment rowAlignment, ContentBlock contentBlock, ComposerApi composer, int i) {
        modifier.getClass();
        ComposerState startRestartGroup = (ComposerState) composer;
        startRestartGroup.startRestartGroup(2007545157);
        int i2 = i | (startRestartGroup.changed(modifier) ? 4 : 2) | (startRestartGroup.changed(layoutArranger) ? 32 : 16) | (startRestartGroup.changed(rowAlignment) ? 256 : 128);
        if (!startRestartGroup.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            startRestartGroup.skipToGroupEnd();
        } else {
            boolean changedInstance = ((i2 & 112) == 32) | ((i2 & 896) == 256);
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (changedInstance || rememberedValue == ComposerConstants.Empty) {
                // The row puts the arranger in the second slot with LayoutDefaults.Start. The
                // column uses LayoutDefaults.Top with its arrangement in the third slot.
                rememberedValue = new LayoutState(LayoutOrientation.Horizontal, layoutArranger, LayoutDefaults.Start, ComposeDefaults.EmptyRow, rowAlignment);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            ContentQueryHelper.Content(
                    sharedSpec.get(LayoutOrientation.Horizontal),
                    ComposableLambdas.composableLambda(-452093819, new ContentLambda(contentBlock, modifier, (LayoutState) rememberedValue, 0), startRestartGroup),
                    startRestartGroup,
                    56);
        }
        ScopeUpdate endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new LayoutContentUpdate(modifier, layoutArranger, rowAlignment, contentBlock, i,
                    15);
        }
    }

    /**
     * Anything that is not a LayoutSpec, including null, yields a new spec with all-null
     * dimensions and 0.0F.
     */
    public static final LayoutSpec castOrDefault(Object obj) {
        LayoutSpec spec = obj instanceof LayoutSpec ? (LayoutSpec) obj : null;
        return spec == null ? new LayoutSpec(new UniversalLayoutDimensions(null, null, null, null), 0.0F, null, null) : spec;
    }

    /**
     * A given value is clamped to [0, max(limit, 0)] and used as both minimum and maximum, which
     * fixes that axis. A null value leaves the axis at 0..limit. Example: num = 50 and i = 30 give
     * width 30..30, while num = null and i = 30 give 0..30.
     */
    public static final long packSizeRange(Integer num, Integer num2, int i, int i2) {
        Integer clamped = num != null ? NumberUtils.clamp(num, 0, i >= 0 ? i : 0) : null;
        Integer clamped2 = num2 != null ? NumberUtils.clamp(num2, 0, i2 >= 0 ? i2 : 0) : null;
        int minWidth = clamped != null ? clamped : 0;
        int maxWidth = clamped != null ? clamped : i;
        int minHeight = clamped2 != null ? clamped2 : 0;
        int maxHeight = clamped2 != null ? clamped2 : i2;
        return SizeRangeCodec.pack(minWidth, maxWidth, minHeight, maxHeight);
    }

    /**
     * Returns null when the parent height or the fraction is missing. Otherwise the product is
     * rounded and negatives are clamped to 0: 0.25 × 200 gives 50, and -0.5 × 100 gives 0.
     */
    public static final Integer scaledHeight(UniversalLayoutDimensions dimensions, Integer num) {
        if (num == null) return null;
        int parentHeight = num.intValue();
        Float fraction = dimensions.heightFraction;
        if (fraction == null) return null;
        return NumberUtils.clamp(NumberUtils.roundToInt(fraction * parentHeight), 0, Integer.MAX_VALUE);
    }

    /**
     * Same rule as scaledHeight, applied to widthFraction and the parent width.
     */
    public static final Integer scaledWidth(UniversalLayoutDimensions dimensions, Integer num) {
        if (num == null) {
            return null;
        }
        int parentWidth = num.intValue();
        Float fraction = dimensions.widthFraction;
        if (fraction != null) {
            return NumberUtils.clamp(NumberUtils.roundToInt(fraction * parentWidth), 0, Integer.MAX_VALUE);
        }
        return null;
    }

    /**
     * The narrowing cast turns values beyond float range into infinity, which the abs check
     * rejects. NaN fails both comparisons, and negatives fail the second, so 1e40 and -2.0 both
     * give null.
     */
    public static final Float toFloatOrNull(Double d) {
        if (d == null) return null;
        float floatValue = (float) d.doubleValue();
        return (Math.abs(floatValue) <= 3.4028235E38f && floatValue >= 0.0f) ? Float.valueOf(floatValue) : null;
    }
}
