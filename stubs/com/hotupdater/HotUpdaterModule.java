/* Stand-in for the hot-updater module's shrunk step c: the bundle id it runs. */
package com.hotupdater;

public class HotUpdaterModule {
    public String bundleId;

    public static Object c(HotUpdaterModule module) {
        return module.bundleId;
    }
}
