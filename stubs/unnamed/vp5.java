/* Stand-in for Guava's ImmutableSet.Builder. */
package unnamed;

public class vp5 {
    private final java.util.Set<Integer> values = new java.util.LinkedHashSet<>();

    public vp5(int expectedSize) {
    }

    public vp5 g(wp5 set) {
        values.addAll(set.values);
        return this;
    }

    public vp5 c(int value) {
        values.add(value);
        return this;
    }

    public wp5 h() {
        return new wp5(values);
    }
}
