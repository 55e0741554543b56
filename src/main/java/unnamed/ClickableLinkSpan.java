/*
 * Clickable text span holding a LinkTarget; a click only dereferences the target, so a null target
 * makes onClick throw NullPointerException.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickableLinkSpan extends ClickableSpan {
    public final LinkTarget target;

    public ClickableLinkSpan(LinkTarget target) {
        this.target = target;
    }

    @Override
    public final void onClick(View widget) {
        this.target.getClass();
    }
}
