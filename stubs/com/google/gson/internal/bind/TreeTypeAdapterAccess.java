/*
 * Reads the Gson that one of gson's own TreeTypeAdapters was built with: gson keeps that field
 * package-private, and PlaybackMetadataMapper's gson context role reads it from package unnamed.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;

public final class TreeTypeAdapterAccess {
    private TreeTypeAdapterAccess() {
    }

    public static Gson gsonOf(TreeTypeAdapter<?> adapter) {
        return adapter.gson;
    }
}
