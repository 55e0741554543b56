/*
 * Pairs one element of a SortedCountArray with its count, read live from the array on every call.
 * The slot index is cached and found again by value when it goes stale, so equality, hash and text
 * follow the array's current count, not a snapshot.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ElementCount {
    public final SortedCountArray counts;
    public final Object element;
    public int index;

    public ElementCount(SortedCountArray counts, int index) {
        this.counts = counts;
        this.element = counts.keys[index];
        this.index = index;
    }

    public final int count() {
        int i = this.index;
        Object element = this.element;
        SortedCountArray sortedCountArray = this.counts;
        // The cached slot may be stale if the array changed since the last lookup.
        if (i == -1 || i >= sortedCountArray.size || !Intrinsics.areEqual(element, sortedCountArray.keys[i])) {
            // indexOf gives -1 when the element is gone, and count() then reports 0.
            this.index = sortedCountArray.indexOf(element);
        }
        int i2 = this.index;
        if (i2 == -1) {
            return 0;
        }
        return sortedCountArray.values[i2];
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (other instanceof ElementCount) {
            ElementCount elementCount = (ElementCount) other;
            // Counts from different arrays can match, since only the elements and current counts
            // are compared.
            if (count() == elementCount.count() && Intrinsics.areEqual(this.element, elementCount.element)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Object obj = this.element;
        int hashCode = obj == null ? 0 : obj.hashCode();
        return count() ^ hashCode;
    }

    @Override // java.lang.Object
    public final String toString() {
        String valueOf = String.valueOf(this.element);
        int count = count();
        // A count of 1 prints only the element; otherwise e.g. "a x 3", or "a x 0" for a removed
        // element.
        if (count == 1) {
            return valueOf;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(valueOf);
        sb.append(" x ");
        sb.append(count);
        return sb.toString();
    }
}
