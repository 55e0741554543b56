/*
 * PopupWindow subclass that adds no behaviour of its own. Its only constructor passes the context,
 * attributes, default style attribute and style resource straight to the platform class.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public final class ContextPopupWindow extends PopupWindow
{
    public ContextPopupWindow(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
