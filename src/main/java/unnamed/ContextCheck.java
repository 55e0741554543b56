/* Kind 4: whether the app may boot React in the background (not when the user restricted it). */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class ContextCheck {
    public final int kind;

    public ContextCheck(int kind) {
        this.kind = kind;
    }

    public Object invoke(Object context) {
        ActivityManager manager = (ActivityManager) ((Context) context).getSystemService(Context.ACTIVITY_SERVICE);
        return Build.VERSION.SDK_INT < 28 || manager == null || !manager.isBackgroundRestricted();
    }
}
