/*
 * Holds one immutable double as a BoxedValue subtype.
 */
package unnamed;

public final class DoubleBox extends BoxedValue {
    public final double value;

    public DoubleBox(double d) {
        this.value = d;
    }
}
