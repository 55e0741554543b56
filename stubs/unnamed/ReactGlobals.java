/*
 * Stand-in for React Native's entry-point state and Expo's application lifecycle listener cache:
 * initialize() marks the entry point loaded (no native code), cachedListeners holds the listeners.
 */
package unnamed;

import java.util.List;

public final class ReactGlobals {
    public static List<ApplicationListener> cachedListeners;
    public static boolean initialized;

    public static void initialize() {
        initialized = true;
    }
}
