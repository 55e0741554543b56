/*
 * Accepts an item only when the id registered for it in the shared IdRegistry.IDS map is absent or
 * matches expectedId, and the base filter also accepts it.
 */
package unnamed;

import java.util.IdentityHashMap;

public final class IdFilter extends BaseFilter {
    public final Long expectedId;

    public IdFilter(FilterSource source, Long expectedId) {
        super(source);
        this.expectedId = expectedId;
    }

    @Override
    public final boolean accept(TrackedItem item) {
        item.getClass();
        IdentityHashMap ids = IdRegistry.IDS;
        Long registeredId;
        synchronized (ids) {
            // The lookup uses object identity and holds the map's monitor.
            registeredId = (Long) ids.get(item);
        }
        Long expected = this.expectedId;
        // An item registered under an id only passes when that id is the expected one
        if ((registeredId == null || (expected != null && registeredId.longValue() == expected.longValue())) && super.accept(item)) {
            return true;
        }
        return false;
    }
}
