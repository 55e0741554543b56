/* Stand-in for Guava's Sets.difference view: the first set without the second. */
package unnamed;

public class v1b extends wp5 {
    public v1b(wp5 set1, wp5 set2, int kind) {
        super(difference(set1, set2));
    }

    private static java.util.Set<Integer> difference(wp5 set1, wp5 set2) {
        java.util.Set<Integer> out = new java.util.LinkedHashSet<>(set1.values);
        out.removeAll(set2.values);
        return out;
    }
}
