/*
 * Immutable value holding an optional width and an optional height, each given both as points and
 * as a fraction. Any of the four fields may be null. Equality, hashing and the text form all cover
 * the four fields in the same order: widthPoints, widthFraction, heightPoints, heightFraction.
 */
package unnamed;

public final class UniversalLayoutDimensions
{
    public final Float heightFraction;
    public final Float heightPoints;
    public final Float widthFraction;
    public final Float widthPoints;
    
    public UniversalLayoutDimensions(final Float widthPoints, final Float widthFraction, final Float heightPoints, final Float heightFraction) {
        this.widthPoints = widthPoints;
        this.widthFraction = widthFraction;
        this.heightPoints = heightPoints;
        this.heightFraction = heightFraction;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UniversalLayoutDimensions)) {
            return false;
        }
        final UniversalLayoutDimensions universalLayoutDimensions = (UniversalLayoutDimensions)o;
        // Each field uses a null-aware comparison, so two instances whose widthFraction is null
        // both count as equal on that field.
        return Equality.areEqual(this.widthPoints, universalLayoutDimensions.widthPoints) && Equality.areEqual(this.widthFraction, universalLayoutDimensions.widthFraction) && Equality.areEqual(this.heightPoints, universalLayoutDimensions.heightPoints) && Equality.areEqual(this.heightFraction, universalLayoutDimensions.heightFraction);
    }
    
    /**
     * Folds the four field hashes in order with multiplier 31 and uses 0 for null. Example:
     * widthPoints 1.0f with the other three null gives Float.hashCode(1.0f) * 31 * 31 * 31.
     */
    @Override
    public final int hashCode() {
        final Float widthPoints = this.widthPoints;
        // Starts at 0 and stays 0 when heightFraction is null, so a null last field adds nothing.
        int heightFractionHash = 0;
        int widthPointsHash;
        if (widthPoints == null) {
            widthPointsHash = 0;
        }
        else {
            widthPointsHash = widthPoints.hashCode();
        }
        final int afterWidthPoints = widthPointsHash * 31;
        final Float widthFraction = this.widthFraction;
        int widthFractionHash;
        if (widthFraction == null) {
            widthFractionHash = 0;
        }
        else {
            widthFractionHash = widthFraction.hashCode();
        }
        final int afterWidthFraction = (afterWidthPoints + widthFractionHash) * 31;
        final Float heightPoints = this.heightPoints;
        int heightPointsHash;
        if (heightPoints == null) {
            heightPointsHash = 0;
        }
        else {
            heightPointsHash = heightPoints.hashCode();
        }
        final int afterHeightPoints = (afterWidthFraction + heightPointsHash) * 31;
        final Float heightFraction = this.heightFraction;
        if (heightFraction != null) {
            heightFractionHash = heightFraction.hashCode();
        }
        return afterHeightPoints + heightFractionHash;
    }
    
    @Override
    public final String toString() {
        // Gives text such as UniversalLayoutDimensions(widthPoints=10.0, widthFraction=null,
        // heightPoints=null, heightFraction=0.5), with null fields printed as null.
        final StringBuilder sb = new StringBuilder("UniversalLayoutDimensions(widthPoints=");
        sb.append(this.widthPoints);
        sb.append(", widthFraction=");
        sb.append(this.widthFraction);
        sb.append(", heightPoints=");
        sb.append(this.heightPoints);
        sb.append(", heightFraction=");
        sb.append(this.heightFraction);
        sb.append(")");
        return sb.toString();
    }
}
