/* Stand-in for the splash screen's install helper on API 31 and later. */
package unnamed;

import android.app.Activity;

public class WindowSetupApi31 extends WindowSetup {
    public WindowSetupApi31(Activity activity) {
        super(activity);
    }
}
