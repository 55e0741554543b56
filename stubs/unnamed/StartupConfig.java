/*
 * Stand-in for the splash screen manager's state: markerListener opens the draw gate once React
 * Native reports that content appeared.
 */
package unnamed;

import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;

public final class StartupConfig {
    public static boolean enabled = true;

    public static final ReactMarker.MarkerListener markerListener = (name, tag, instanceKey) -> {
        if (name == ReactMarkerConstants.CONTENT_APPEARED) {
            PreDrawGate.blocked = false;
        }
    };
}
