/*
 * Key that pairs a non-empty package name with the fixed package "com.google.android.gms" and a
 * boolean flag. equals and hashCode both cover the package name, that fixed package and the flag,
 * so two keys match exactly when name and flag match. toString returns only the package name.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class GmsPackageKey
{
    public final boolean flag;
    public final String googlePlayServicesPackage;
    public final String packageName;
    
    public GmsPackageKey(final String packageName, final boolean flag) {
        ArgChecks.checkNotEmpty(packageName);
        this.packageName = packageName;
        ArgChecks.checkNotEmpty("com.google.android.gms");
        this.googlePlayServicesPackage = "com.google.android.gms";
        this.flag = flag;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof GmsPackageKey && Objects.equals(this.packageName, ((GmsPackageKey)o).packageName) && Objects.equals(this.googlePlayServicesPackage, ((GmsPackageKey)o).googlePlayServicesPackage) && Objects.equals(null, null) && this.flag == ((GmsPackageKey)o).flag);
    }
    
    @Override
    public final int hashCode() {
        // The null and 4225 slots are the same for every instance, so they change the hash value
        // without telling keys apart.
        return Arrays.hashCode(new Object[] { this.packageName, this.googlePlayServicesPackage, null, 4225, this.flag });
    }
    
    @Override
    public final String toString() {
        final String packageName = this.packageName;
        if (packageName == null) {
            ArgChecks.failNull(null);
            throw null;
        }
        return packageName;
    }
}
