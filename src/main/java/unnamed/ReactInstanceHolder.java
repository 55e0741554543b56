/*
 * Immutable bundle of a ReactInstance, its ReactSettings and an enabled flag, all set in the
 * constructor.
 */
package unnamed;

import com.facebook.react.runtime.ReactInstance;

public final class ReactInstanceHolder {
    public final ReactInstance instance;
    public final ReactSettings settings;
    public final boolean enabled;

    public ReactInstanceHolder(ReactInstance reactInstance, ReactSettings settings, boolean enabled) {
        this.instance = reactInstance;
        this.settings = settings;
        this.enabled = enabled;
    }
}
