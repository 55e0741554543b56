/* Stand-in for Guava's ImmutableList.copyOf (n) and of (s). */
package unnamed;

public class hp5 {
    public static java.util.List<Object> n(java.util.Collection<?> values) {
        return java.util.Collections.unmodifiableList(new java.util.ArrayList<Object>(values));
    }

    public static java.util.List<Object> s(Object value) {
        return java.util.Collections.singletonList(value);
    }
}
