/*
 * Immutable value holding two ellipse radii, a rotation theta, two arc flags and a start point,
 * passing 3 to the PathSegment constructor. equals, hashCode and toString all cover the same seven fields.
 */
package unnamed;

public final class ArcTo extends PathSegment {
    public final float horizontalEllipseRadius;
    public final float verticalEllipseRadius;
    public final float theta;
    public final boolean isMoreThanHalf;
    public final boolean isPositiveArc;
    public final float arcStartX;
    public final float arcStartY;

    public ArcTo(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean isMoreThanHalf, boolean isPositiveArc, float arcStartX, float arcStartY) {
        super(3);
        this.horizontalEllipseRadius = horizontalEllipseRadius;
        this.verticalEllipseRadius = verticalEllipseRadius;
        this.theta = theta;
        this.isMoreThanHalf = isMoreThanHalf;
        this.isPositiveArc = isPositiveArc;
        this.arcStartX = arcStartX;
        this.arcStartY = arcStartY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ArcTo)) {
            return false;
        }
        ArcTo arcTo = (ArcTo) obj;
        // Float.compare differs from == here: NaN equals NaN, and 0.0f differs from -0.0f, so two
        // arcs with NaN radii compare equal.
        return Float.compare(this.horizontalEllipseRadius, arcTo.horizontalEllipseRadius) == 0 && Float.compare(this.verticalEllipseRadius, arcTo.verticalEllipseRadius) == 0 && Float.compare(this.theta, arcTo.theta) == 0 && this.isMoreThanHalf == arcTo.isMoreThanHalf && this.isPositiveArc == arcTo.isPositiveArc && Float.compare(this.arcStartX, arcTo.arcStartX) == 0 && Float.compare(this.arcStartY, arcTo.arcStartY) == 0;
    }

    @Override
    public final int hashCode() {
        // Starts from horizontalEllipseRadius's hash times 31, folds in the remaining fields in
        // the same order equals checks them, passing 31 each time, and adds arcStartY's hash last
        // without another multiplier.
        return Float.hashCode(this.arcStartY) + HashCodes.mix(this.arcStartX, BooleanHash.mix(BooleanHash.mix(HashCodes.mix(this.theta, HashCodes.mix(this.verticalEllipseRadius, Float.hashCode(this.horizontalEllipseRadius) * 31, 31), 31), 31, this.isMoreThanHalf), 31, this.isPositiveArc), 31);
    }

    @Override
    public final String toString() {
        // The output wraps all seven fields in "ArcTo(...)" in declaration order, each as
        // name=value.
        StringBuilder s = StringBuilders.start("ArcTo(horizontalEllipseRadius=", horizontalEllipseRadius, ", verticalEllipseRadius=", verticalEllipseRadius, ", theta=");
        s.append(theta);
        s.append(", isMoreThanHalf=");
        s.append(isMoreThanHalf);
        s.append(", isPositiveArc=");
        s.append(isPositiveArc);
        s.append(", arcStartX=");
        s.append(arcStartX);
        s.append(", arcStartY=");
        return StringBuilders.finish(s, arcStartY, ")");
    }
}
