/*
 * Mutable holder for a section with a title, a subtitle and a list of items. Equality and hashing
 * cover all three fields and treat nulls as equal to nulls.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class ContentSection {
    public String title;
    public String subtitle;
    public List items;

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContentSection)) {
            return false;
        }
        ContentSection contentSection = (ContentSection) other;
        return Objects.equals(this.title, contentSection.title) && Objects.equals(this.subtitle, contentSection.subtitle) && Objects.equals(this.items, contentSection.items);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the same fields as equals, so changing a field after the object is put in a
        // hash-based collection changes its hash.
        return Objects.hash(this.title, this.subtitle, this.items);
    }
}
