/* Stand-in for Guava's ImmutableList.Builder: d adds every element. */
package unnamed;

public class ep5 {
    public final java.util.List<Object> items = new java.util.ArrayList<>();

    public ep5 d(java.util.List<?> values) {
        items.addAll(values);
        return this;
    }
}
