/* Stand-in for MapLibre React Native's request-transform module: its shrunk steps h, d and f. */
package org.maplibre.reactnative.modules;

import java.util.LinkedHashMap;
import java.util.Map;

public class MLRNTransformRequestModule {
    public static final Map<String, Object> transforms = new LinkedHashMap<>();
    public static int version;

    public static void h() {
        version++;
    }

    public static void d() {
        transforms.clear();
        version++;
    }

    public static void f() {
        version = 0;
    }
}
