/*
 * Tests whether an OverrideMode is OVERRIDE_READ_ONLY. The mode chosen at construction selects a
 * branch, but both branches make the same identity comparison, so every mode gives the same
 * answer.
 */
package unnamed;

import java.util.function.Predicate;

public final class ReadOnlyOverridePredicate implements Predicate
{
    public final int mode;
    
    public ReadOnlyOverridePredicate(final int mode) {
        this.mode = mode;
    }
    
    @Override
    public final boolean test(final Object o) {
        final int mode = this.mode;
        final OverrideMode readOnly = OverrideMode.OVERRIDE_READ_ONLY;
        // A non-OverrideMode argument throws ClassCastException here, while null passes the cast
        // and tests false.
        final OverrideMode candidate = (OverrideMode)o;
        switch (mode) {
            case 0:
                return candidate == readOnly;
            default:
                return readOnly == candidate;
        }
    }
}
