/*
 * Puts a view that implements CollapsibleActionView inside a FrameLayout so it can be used where
 * ActionViewCollapsible is needed. Expand and collapse calls pass straight to the wrapped view.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionViewWrapper extends FrameLayout implements ActionViewCollapsible
{
    public final CollapsibleActionView actionView;
    
    public CollapsibleActionViewWrapper(final View view) {
        super(view.getContext());
        // The cast throws ClassCastException for a view that does not implement
        // CollapsibleActionView, before the view is added.
        this.actionView = (CollapsibleActionView)view;
        this.addView(view);
    }
    
    @Override
    public final void onActionViewCollapsed() {
        this.actionView.onActionViewCollapsed();
    }
    
    @Override
    public final void onActionViewExpanded() {
        this.actionView.onActionViewExpanded();
    }
}
