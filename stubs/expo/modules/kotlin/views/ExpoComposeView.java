/* Stand-in for Expo UI's compose-backed view: its shrunk steps i (its host view) and a (a ComposeView's tag). */
package expo.modules.kotlin.views;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

public class ExpoComposeView extends FrameLayout {
    public ComposeView composeView;

    public ExpoComposeView(Context context) {
        super(context);
    }

    public static Object i(ExpoComposeView view) {
        return view.composeView;
    }

    public static Object a(ComposeView view) {
        return view.getTag();
    }
}
