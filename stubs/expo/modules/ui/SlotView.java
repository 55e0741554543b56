/* Stand-in for Expo UI's slot view: the listener of its slot event. */
package expo.modules.ui;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.t6d;

public class SlotView extends FrameLayout {
    public t6d onSlotEvent;

    public SlotView(Context context) {
        super(context);
    }

    public t6d getOnSlotEvent$expo_ui_release() {
        return onSlotEvent;
    }
}
