/* Stand-in for the splash screen's install helper below API 31: keeps the activity and the exit callback. */
package unnamed;

import android.app.Activity;

public class WindowSetup {
    public final Activity activity;
    public FeatureCallback exitCallback;
    public boolean installed;

    public WindowSetup(Activity activity) {
        this.activity = activity;
    }

    public void setUp() {
        installed = true;
    }

    public void configure(FeatureCallback callback) {
        this.exitCallback = callback;
    }
}
