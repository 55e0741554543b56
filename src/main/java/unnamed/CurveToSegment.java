/*
 * Value type for a CurveTo path segment holding three coordinate pairs, with 2 passed to
 * PathSegment. equals, hashCode and toString each cover all six coordinates.
 */
package unnamed;

public final class CurveToSegment extends PathSegment {
    public final float x1;
    public final float x2;
    public final float x3;
    public final float y1;
    public final float y2;
    public final float y3;

    public CurveToSegment(float x1, float y1, float x2, float y2, float x3, float y3) {
        super(2);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.x3 = x3;
        this.y3 = y3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CurveToSegment)) {
            return false;
        }
        CurveToSegment other = (CurveToSegment) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.x1, other.x1) != 0 || Float.compare(this.y1, other.y1) != 0 || Float.compare(this.x2, other.x2) != 0 || Float.compare(this.y2, other.y2) != 0 || Float.compare(this.x3, other.x3) != 0 || Float.compare(this.y3, other.y3) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the coordinates in the order x1, y1, x2, y2, x3, y3 with the multiplier 31, so
        // equal segments hash alike.
        return Float.hashCode(this.y3) + HashUtil.combine(this.x3, HashUtil.combine(this.y2, HashUtil.combine(this.x2, HashUtil.combine(this.y1, Float.hashCode(this.x1) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Produces text such as CurveTo(x1=1.0, y1=2.0, x2=3.0, y2=4.0, x3=5.0, y3=6.0).
        StringBuilder builder = StringBuilders.start("CurveTo(x1=", this.x1, ", y1=", this.y1, ", x2=");
        Logger2.appendPair(builder, this.x2, ", y2=", this.y2, ", x3=");
        return builder.append(this.x3).append(", y3=").append(this.y3).append(")").toString();
    }
}
