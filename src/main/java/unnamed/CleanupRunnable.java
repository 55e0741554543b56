/*
 * Implements Cleanup.run as a switch on type. Each case casts target to a different holder and
 * tears down what that holder owns: dismissing dialogs, sheets and pickers, removing a view from
 * its window manager, finishing action modes, detaching listeners, closing state, and releasing
 * scope nodes. The type given to the constructor must match target's class, or run throws
 * ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.view.ActionMode;
import android.view.View;

import com.galvator.app.R;

public final class CleanupRunnable implements Cleanup {
    public final int type;
    public final Object target;

    public CleanupRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                DialogHost dialogHost = (DialogHost) obj;
                // Dismisses first, then disposes the disposer; cases 4 and 15 follow the same
                // order.
                dialogHost.dismiss();
                dialogHost.disposer.dispose();
                return;
            case 1:
                ComposeViewHost composeViewHost = (ComposeViewHost) obj;
                composeViewHost.dispose();
                // The lifecycle-owner tag is cleared before removeViewImmediate detaches the view
                // synchronously.
                composeViewHost.setTag(R.id.view_tree_lifecycle_owner, (Object) null);
                composeViewHost.windowManager.removeViewImmediate(composeViewHost);
                return;
            case 2:
                ActionModeHolder actionModeHolder = (ActionModeHolder) obj;
                PopupCoordinator popupCoordinator = actionModeHolder.coordinator;
                Popup popup = popupCoordinator.popup;
                // The popup is dismissed only if present, but the coordinator is reset regardless.
                if (popup != null) {
                    popup.dismiss();
                }
                popupCoordinator.reset();
                ActionMode actionMode = actionModeHolder.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                // Clearing the field means a second run skips finish().
                actionModeHolder.actionMode = null;
                return;
            case 3:
                ((ComposeDisposer) obj).dispose();
                return;
            case 4:
                SheetHost sheetHost = (SheetHost) obj;
                sheetHost.dismiss();
                sheetHost.disposer.dispose();
                return;
            case 5:
                // Closes only the value the state flow currently holds; a null value means nothing
                // to close.
                ClosableState value = (ClosableState) ((StateHolder) obj).stateFlow.getValue();
                if (value != null) {
                    value.close();
                    return;
                }
                return;
            case 6:
                TextOverlay textOverlay = (TextOverlay) obj;
                CompositionOwner compositionOwner = textOverlay.host.owner;
                if (compositionOwner != null) {
                    Completer completer = compositionOwner.pendingCompleter;
                    if (completer != null) {
                        // The completer is resumed with null and then cleared, so it is never
                        // completed twice.
                        completer.complete(null);
                        compositionOwner.pendingCompleter = null;
                    }
                }
                // pending is cleared even when there was no owner or completer.
                textOverlay.pending = null;
                return;
            case 7:
                Disposable disposable = ((DisposableHolder) obj).handle;
                if (disposable != null) {
                    disposable.setListener(null);
                    return;
                }
                return;
            case 8:
                ((ResultCallback) obj).dispose();
                return;
            case 9:
                ViewAttachListener viewAttachListener = (ViewAttachListener) obj;
                View view = viewAttachListener.view;
                // The global-layout listener is removed only while listening is set, and the flag
                // is cleared afterwards. The attach-state listener is removed unconditionally.
                if (viewAttachListener.listening) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(viewAttachListener);
                    viewAttachListener.listening = false;
                }
                view.removeOnAttachStateChangeListener(viewAttachListener);
                return;
            case 10:
                ((HierarchyHolder) obj).group.setOnHierarchyChangeListener(null);
                return;
            case 11:
                ((ListenerHolder) obj).listener = null;
                return;
            case 12:
                WrapperHolder wrapperHolder = (WrapperHolder) obj;
                ScopedWrapper scopedWrapper = wrapperHolder.wrapper;
                if (scopedWrapper != null) {
                    // Marks the wrapper detached before dropping the reference.
                    scopedWrapper.attached = false;
                }
                wrapperHolder.wrapper = null;
                return;
            case 13:
                ScopeNode scopeNode = (ScopeNode) obj;
                // Marks the node cancelled, zeroes its count, and removes it from the registry's
                // pending items before touching the parent.
                scopeNode.cancelled = true;
                scopeNode.refCount = 0;
                scopeNode.registry.pendingItems.remove(scopeNode);
                ScopeNode parentNode = scopeNode.parent;
                if (parentNode != null) {
                    parentNode.release();
                }
                // Clearing parent means a repeated run cannot release the parent twice.
                scopeNode.parent = null;
                return;
            case 14:
                ((Dialog) obj).setOnKeyListener(null);
                return;
            case 15:
                PickerHost pickerHost = (PickerHost) obj;
                pickerHost.dismiss();
                pickerHost.disposer.dispose();
                return;
            default:
                ((ComposeHolder) obj).dispose();
                return;
        }
    }
}
