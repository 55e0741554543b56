package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a qualifier with a flag telling whether it applies only as a warning, with value-based
 * equality, hashing and text over both fields.
 */
public final class WithMigrationStatus {
    public final Object qualifier;
    public final boolean isForWarningOnly;

    public WithMigrationStatus(Object obj, boolean isForWarningOnly) {
        this.qualifier = obj;
        this.isForWarningOnly = isForWarningOnly;
    }

    /**
     * Each set bit of i keeps the old value instead of the argument: bit 1 the qualifier, bit 2
     * the flag. E.g. i = 2 pairs the passed qualifier with the old flag; i = 3 yields an equal
     * copy.
     */
    public static WithMigrationStatus copy$default(WithMigrationStatus withMigrationStatus, MigrationQualifier qualifier, boolean z, int i) {
        Object obj = qualifier;
        if ((i & 1) != 0) {
            obj = withMigrationStatus.qualifier;
        }
        if ((i & 2) != 0) {
            z = withMigrationStatus.isForWarningOnly;
        }
        withMigrationStatus.getClass();
        return new WithMigrationStatus(obj, z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WithMigrationStatus)) {
            return false;
        }
        WithMigrationStatus withMigrationStatus = (WithMigrationStatus) obj;
        return Intrinsics.areEqual(this.qualifier, withMigrationStatus.qualifier)
                && this.isForWarningOnly == withMigrationStatus.isForWarningOnly;
    }

    @Override
    public final int hashCode() {
        Object obj = this.qualifier;
        int hashCode = obj == null ? 0 : obj.hashCode();
        // Combines as 31 × the qualifier's hash plus the flag's hash, with a null qualifier
        // counting as 0.
        return Boolean.hashCode(this.isForWarningOnly) + (hashCode * 31);
    }

    @Override
    public final String toString() {
        return "WithMigrationStatus(qualifier=" + this.qualifier
                + ", isForWarningOnly=" + this.isForWarningOnly + ")";
    }
}
