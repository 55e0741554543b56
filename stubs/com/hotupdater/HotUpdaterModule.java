/* Stand-in for the hot-updater module's shrunk step c: the bundle id it runs. */
package com.hotupdater;

public class HotUpdaterModule {
    public String bundleId;

    public HotUpdaterModule getInstance() {
        return this;
    }

    /* Takes the bundle id and its file URL as the one to run, if that file exists. */
    public Object l(String bundleId, String fileUrl) {
        if (!new java.io.File(android.net.Uri.parse(fileUrl).getPath()).isFile()) {
            return Boolean.FALSE;
        }
        this.bundleId = bundleId;
        this.fileUrl = fileUrl;
        return Boolean.TRUE;
    }

    public String fileUrl;

    public static Object c(HotUpdaterModule module) {
        return module.bundleId;
    }
}
