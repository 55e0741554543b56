/* Stand-in for Guava's single-element ImmutableSet. */
package unnamed;

public class c9b extends wp5 {
    public c9b(int value) {
        super(java.util.Collections.singleton(value));
    }
}
