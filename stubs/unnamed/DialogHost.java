/*
 * Stand-in: React Native's alert fragment helper, holding the alert shown and its callback; under
 * the same name, a Compose dialog's window with its composition disposer.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.react.bridge.Callback;

public class DialogHost {
    public Bundle shown;
    public Callback callback;
    public android.app.Dialog dialog;
    public final ComposeDisposer disposer = new ComposeDisposer();

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show(Bundle arguments, Callback callback) {
        this.shown = arguments;
        this.callback = callback;
    }
}
