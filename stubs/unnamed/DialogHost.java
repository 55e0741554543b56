/* Stand-in: React Native's alert fragment helper, holding the alert shown and its callback. */
package unnamed;

import android.os.Bundle;

import com.facebook.react.bridge.Callback;

public class DialogHost {
    public Bundle shown;
    public Callback callback;

    public void show(Bundle arguments, Callback callback) {
        this.shown = arguments;
        this.callback = callback;
    }
}
