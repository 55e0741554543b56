/*
 * Decides whether a cached token must be refreshed by comparing its expiry, in seconds, with the
 * current wall clock.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class CacheExpiryChecker {
    public final TimeSource store;
    public static final Pattern emptyPattern = Pattern.compile("");

    public static CacheExpiryChecker instance;

    public CacheExpiryChecker(TimeSource store) {
        this.store = store;
    }

    // An entry counts as stale once it expires within the next hour.
    public final boolean needsRefresh(TokenEntry cacheEntry) {
        if (!TextUtils.isEmpty(cacheEntry.token)) {
            long expiresAt = cacheEntry.creationTimeSeconds + cacheEntry.expiresInSeconds;
            store.getClass();
            // Example: created at 1000 with 3600 to live expires at 4600; at now 1000 the bound is
            // 4600, so no refresh, but one second later it needs one.
            if (expiresAt >= System.currentTimeMillis() / 1000L + 3600L) {
                return false;
            }
        }
        return true;
    }
}
