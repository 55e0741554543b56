/* Stand-in for Guava's empty ImmutableList (w6a.Z). */
package unnamed;

public class w6a {
    public static final java.util.List<Object> Z = java.util.Collections.emptyList();
}
