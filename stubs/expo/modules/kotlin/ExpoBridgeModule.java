/* Stand-in for Expo's bridge module: its shrunk step a gives the names of the modules it holds. */
package expo.modules.kotlin;

import java.util.ArrayList;
import java.util.List;

public class ExpoBridgeModule {
    public final List<String> moduleNames = new ArrayList<>();

    public static Object a(ExpoBridgeModule module) {
        return new ArrayList<>(module.moduleNames);
    }
}
