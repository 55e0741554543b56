/*
 * Value key over a font size and two flags. equals compares all three fields and hashCode combines
 * the same three, so equal keys always hash alike.
 */
package unnamed;

public final class CacheKey {
    public final int fontSize;
    public final boolean isTitleEmpty;
    public final boolean applyTopInset;

    public CacheKey(int fontSize, boolean isTitleEmpty, boolean applyTopInset) {
        this.fontSize = fontSize;
        this.isTitleEmpty = isTitleEmpty;
        this.applyTopInset = applyTopInset;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CacheKey)) {
            return false;
        } else {
            CacheKey value = (CacheKey) other;
            // Fields are checked in declaration order, and the first mismatch returns false.
            if (this.fontSize != value.fontSize) {
                return false;
            } else if (this.isTitleEmpty != value.isTitleEmpty) {
                return false;
            } else {
                return this.applyTopInset == value.applyTopInset;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the fields with a multiplier of 31. For fontSize 16, isTitleEmpty false and
        // applyTopInset true, the result starts at 16, becomes 16*31+1237 = 1733, then
        // 1733*31+1231 = 54954.
        int result = Integer.hashCode(this.fontSize);
        result = result * 31 + Boolean.hashCode(this.isTitleEmpty);
        result = result * 31 + Boolean.hashCode(this.applyTopInset);
        return result;
    }

    @Override
    public final String toString() {
        // Produces text such as CacheKey(fontSize=16, isTitleEmpty=false, applyTopInset=true).
        StringBuilder sb = new StringBuilder();
        sb.append("CacheKey(fontSize=");
        sb.append(this.fontSize);
        sb.append(", isTitleEmpty=");
        sb.append(this.isTitleEmpty);
        sb.append(", applyTopInset=");
        sb.append(this.applyTopInset);
        sb.append(')');
        return sb.toString();
    }
}
