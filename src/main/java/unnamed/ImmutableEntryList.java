/*
 * Read-only list view over an ArrayBackedMap that stores keys and values interleaved in one array.
 * get builds a new immutable entry on every call, and size always follows the map's current size.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableEntryList extends IndexedImmutableList
{
    public final ArrayBackedMap map;
    
    public ImmutableEntryList(final ArrayBackedMap map) {
        super(1);
        this.map = map;
    }
    
    @Override
    public final Object get(final int index) {
        final ArrayBackedMap map = this.map;
        IndexChecks.checkIndex(index, map.size);
        // Entry i sits at slots 2i and 2i+1, so index 3 reads the key at 6 and the value at 7. A
        // null in either slot throws.
        final int keyIndex = index * 2;
        final Object[] keysAndValues = map.keysAndValues;
        final Object key = keysAndValues[keyIndex];
        Objects.requireNonNull(key);
        final Object value = keysAndValues[keyIndex + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }
    
    @Override
    public final int size() {
        return this.map.size;
    }
}
