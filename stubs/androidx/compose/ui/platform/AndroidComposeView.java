/* Stand-in for Compose's AndroidComposeView: the views alive (Y1) and their show-layout-bounds flag. */
package androidx.compose.ui.platform;

import android.content.Context;
import android.view.View;

import unnamed.MutableObjectList;

/**
 * Each view built here is added to the shared static list Y1, under that list's lock.
 */
public class AndroidComposeView extends View {
    public static final MutableObjectList Y1 = new MutableObjectList();
    public static Class V1;
    private boolean showLayoutBounds;

    public AndroidComposeView(Context context) {
        super(context);
        synchronized (Y1) {
            Y1.add(this);
        }
    }

    public boolean getShowLayoutBounds() {
        return showLayoutBounds;
    }

    public void setShowLayoutBounds(boolean show) {
        showLayoutBounds = show;
    }
}
