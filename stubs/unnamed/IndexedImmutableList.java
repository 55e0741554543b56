/* Stand-in for Guava's ImmutableList base of indexed views (get and size given by the subclass). */
package unnamed;

import java.util.AbstractList;

public abstract class IndexedImmutableList extends AbstractList<Object> {
    public final int kind;

    public IndexedImmutableList(int kind) {
        this.kind = kind;
    }
}
