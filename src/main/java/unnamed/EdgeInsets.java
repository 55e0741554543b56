/*
 * Holds four float insets, immutable, with value equality, hashing, a copy helper and a toString.
 */
package unnamed;

public final class EdgeInsets {
    public final float top;
    public final float right;
    public final float bottom;
    public final float left;

    public EdgeInsets(float top, float right, float bottom, float left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    /**
     * Each set mask bit keeps a field from the source: 1 top, 2 right, 4 bottom, 8 left. For
     * example, mask 5 keeps top and bottom and takes the passed right and left.
     */
    public static EdgeInsets copy$default(EdgeInsets edgeInsets, float top, float right, float bottom, float left, int mask) {
        if ((mask & 1) != 0) {
            top = edgeInsets.top;
        }
        if ((mask & 2) != 0) {
            right = edgeInsets.right;
        }
        if ((mask & 4) != 0) {
            bottom = edgeInsets.bottom;
        }
        if ((mask & 8) != 0) {
            left = edgeInsets.left;
        }
        return new EdgeInsets(top, right, bottom, left);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EdgeInsets)) {
            return false;
        }
        EdgeInsets edgeInsets = (EdgeInsets) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f.
        if (Float.compare(this.top, edgeInsets.top) == 0 && Float.compare(this.right, edgeInsets.right) == 0 && Float.compare(this.bottom, edgeInsets.bottom) == 0 && Float.compare(this.left, edgeInsets.left) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the four fields with multiplier 31, in the order top, right, bottom, left.
        int hash = Float.hashCode(this.top) * 31;
        int withRight = HashCodes.mix(this.right, hash, 31);
        int withBottom = HashCodes.mix(this.bottom, withRight, 31);
        return Float.hashCode(this.left) + withBottom;
    }

    @Override
    public final String toString() {
        StringBuilder builder = Builders.builderOf("EdgeInsets(top=", this.top, ", right=", this.right, ", bottom=");
        builder.append(this.bottom);
        builder.append(", left=");
        builder.append(this.left);
        builder.append(")");
        return builder.toString();
    }
}
