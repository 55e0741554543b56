/* Stand-in for Expo's list of callbacks run on a configuration change. */
package unnamed;

import java.util.ArrayList;

public final class ConfigurationCallbacks {
    public static final ArrayList<Action> callbacks = new ArrayList<>();
}
