/* Stand-in for Guava's ImmutableSet of track types. */
package unnamed;

public class wp5 {
    public static final wp5 X = new wp5(java.util.Collections.emptySet());
    public final java.util.Set<Integer> values;

    public wp5(java.util.Set<Integer> values) {
        this.values = java.util.Collections.unmodifiableSet(values);
    }

    public boolean contains(int value) {
        return values.contains(value);
    }

    public static wp5 m(v1b difference) {
        return new wp5(difference.values);
    }
}
