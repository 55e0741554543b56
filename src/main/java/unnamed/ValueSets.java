/*
 * Copies every element of KnownValues.INSTANCE into one shared HashSet when the class loads.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public abstract class ValueSets {
    public static final HashSet<Object> values = new HashSet(Arrays.asList(KnownValues.INSTANCE.toArray()));
}
